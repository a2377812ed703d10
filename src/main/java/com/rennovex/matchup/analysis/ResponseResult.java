/*
 * Used where only success matters, as in the registration and verification-code listeners. parse
 * catches every exception, logs it and still returns the object, so callers need no try block.
 * Non-JSON text, or a "result" without errCode, leaves errorCode unchanged.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reads only the result block: errorCode holds result.errCode (0 = success), and stays NO_RESPONSE
 * when the reply has no result.
 */
public class ResponseResult extends BaseResponse {

    public static ResponseResult parse(String json) {
        ResponseResult response = new ResponseResult();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("result")) {
                response.errorCode = object.getJSONObject("result").getInt("errCode");
            }
        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
        }
        return response;
    }
}
