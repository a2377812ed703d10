package com.rennovex.matchup.analysis;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reads only the result block. errorCode, code and errCode all hold result.errCode (0 = success);
 * they stay NO_RESPONSE when the reply has no result.
 */
public class ResponseResult extends BaseResponse {
    public int code = NO_RESPONSE;
    public int errCode = NO_RESPONSE;

    public static ResponseResult parse(String json) {
        ResponseResult response = new ResponseResult();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("result")) {
                int errCode = object.getJSONObject("result").getInt("errCode");
                response.errorCode = errCode;
                response.code = errCode;
                response.errCode = errCode;
            }
        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
        }
        return response;
    }

    public static ResponseResult fromJson(String json) {
        return parse(json);
    }
}
