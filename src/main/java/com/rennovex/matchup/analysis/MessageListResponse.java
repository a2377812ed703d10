/*
 * Parses a message list. The result block sets errorCode and resultMessage, then each data element
 * becomes a Message with eight required string fields.
 */
package com.rennovex.matchup.analysis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListResponse extends BaseResponse {
    public String resultMessage;
    public ArrayList<Message> messages = new ArrayList<Message>();

    public static MessageListResponse fromJson(String json) {
        MessageListResponse response = new MessageListResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONArray dataArrayObject = object.optJSONArray("data");

                // Array order is kept. An element missing any of the eight keys throws, which ends
                // the loop at that element.
                for (int i = 0; i < dataArrayObject.length(); i++) {
                    JSONObject item = dataArrayObject.getJSONObject(i);
                    Message message = new Message();
                    message.date = item.getString("date");
                    message.msgType = item.getString("msgType");
                    message.companyId = item.getString("companyId");
                    message.msgContent = item.getString("msgContent");
                    message.companyAddress = item.getString("companyAddress");
                    message.companyName = item.getString("companyName");
                    message.msgContact = item.getString("msgContact");
                    message.id = item.getString("id");
                    response.messages.add(message);
                }
            }

        } catch (Exception e) {
        }
        // The empty catch drops every failure with no log or code change. A caller can detect a
        // failure only through errorCode and the size of messages. Invalid JSON leaves errorCode
        // at NO_RESPONSE and the list empty.
        return response;
    }

    /**
     * Does not implement Serializable, unlike the other item types here, so it cannot be passed
     * where a Serializable is required.
     */
    public static class Message {
        public String date;
        public String msgType;
        public String companyId;
        public String msgContent;
        public String companyAddress;
        public String companyName;
        public String msgContact;
        public String id;
    }
}
