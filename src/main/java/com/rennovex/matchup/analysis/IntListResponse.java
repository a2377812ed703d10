/*
 * Parses a reply whose data array holds integers into ids, after copying the result block's
 * errCode and errMsg.
 */
package com.rennovex.matchup.analysis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * fromJson never throws. On any parse error it returns what was read so far, with errorCode
 * INVALID_JSON.
 */
public class IntListResponse extends BaseResponse {
    public String resultMessage;
    public ArrayList<Integer> ids = new ArrayList<Integer>();

    public static IntListResponse fromJson(String json) {
        IntListResponse response = new IntListResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONArray dataArrayObject = object.optJSONArray("data");

                for (int i = 0; i < dataArrayObject.length(); i++) {
                    // A non-numeric element throws here. For example, [3, "x", 5] keeps 3 in ids
                    // and then sets INVALID_JSON.
                    int id = dataArrayObject.getInt(i);
                    response.ids.add(id);
                }
            }

        } catch (Exception e) {
            // This overwrites any errorCode already read from result, so a bad data element hides
            // the server's code.
            response.errorCode = INVALID_JSON;
        }
        return response;
    }
}
