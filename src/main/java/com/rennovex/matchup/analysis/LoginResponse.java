/*
 * Parses a login reply into errorCode, resultMessage, the user id, a password and a cookie. A
 * field stays null when its key is absent or when reading stops before it.
 */
package com.rennovex.matchup.analysis;

import org.json.JSONObject;

public class LoginResponse extends BaseResponse {
    public String resultMessage;
    public String userId;
    public String easemobPassword;
    public String cookie;

    public static LoginResponse fromJson(String json) {
        LoginResponse response = new LoginResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONObject dataObject = object.optJSONObject("data");
                response.userId = dataObject.getString("userid");
                response.easemobPassword = dataObject.getString("easemobPassword");
            }
            // Read from the top level rather than from data, and with no has check. When the key
            // is absent the exception is printed and cookie stays null, but the fields read before
            // it stay set.
            response.cookie = object.getString("cookie");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
