/*
 * Parses a notice reply. The result block sets errorCode and resultMessage, and the data object
 * supplies the notice text and its publish date as strings.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import org.json.JSONObject;

public class NoticeResponse extends BaseResponse {
    public String resultMessage;
    public String noticePublishDate;
    public String notice;

    public static NoticeResponse fromJson(String json) {
        NoticeResponse response = new NoticeResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                // If data is not an object, dataObj is null and the next line throws. The
                // exception is logged and both notice fields stay null. If only notice is missing,
                // noticePublishDate is already set.
                JSONObject dataObj = object.optJSONObject("data");
                response.noticePublishDate = dataObj.getString("noticePublishDate");
                response.notice = dataObj.getString("notice");
            }

        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
            e.printStackTrace();
        }
        return response;
    }
}
