/*
 * Converts the raw JSON text of an upload-token reply into a TokenResponse. A field is filled only
 * when its parent object is present, so a partial reply still gives a partial result.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import org.json.JSONObject;

/**
 * Upload token reply: code is result.errCode (0 = success), token is data.token.
 */
public class TokenResponse {
    /**
     * Stays at BaseResponse.NO_RESPONSE when the reply has no result object or cannot be parsed,
     * so callers can tell that case apart from a server code.
     */
    public int code = BaseResponse.NO_RESPONSE;
    public String token;

    public static TokenResponse parse(String json) {
        TokenResponse response = new TokenResponse();
        // Any parse failure is logged and swallowed. Fields set before the failure are kept, so a
        // valid result next to a malformed data object still yields the code.
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("result")) {
                response.code = object.getJSONObject("result").getInt("errCode");
            }
            if (object.has("data")) {
                response.token = object.getJSONObject("data").getString("token");
            }
        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
        }
        return response;
    }
}
