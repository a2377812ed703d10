// Stand-in for the EaseMob chat SDK's EMMessage: a single-chat text or command message, also in the
// chat relay's JSON form {"msgId","from","to","type":"txt"|"cmd","body","time"}.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Type {
        TXT, CMD
    }

    private final String msgId;
    private final String from;
    private final String to;
    private final MessageBody body;
    private final long msgTime;

    EMMessage(String msgId, String from, String to, MessageBody body, long msgTime) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(UUID.randomUUID().toString(), EMChatManager.getInstance().getCurrentUser(), username,
                new TextMessageBody(content), System.currentTimeMillis());
    }

    static EMMessage fromJson(JSONObject json) throws JSONException {
        String text = json.getString("body");
        return new EMMessage(json.getString("msgId"), json.getString("from"), json.getString("to"),
                "cmd".equals(json.optString("type")) ? new CmdMessageBody(text) : new TextMessageBody(text),
                json.optLong("time"));
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("msgId", msgId).put("from", from).put("to", to)
                .put("type", getType() == Type.CMD ? "cmd" : "txt")
                .put("body", getType() == Type.CMD ? ((CmdMessageBody) body).action : ((TextMessageBody) body).getMessage())
                .put("time", msgTime);
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public Type getType() {
        return body instanceof CmdMessageBody ? Type.CMD : Type.TXT;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The other party of the conversation: the receiver of a sent message, the sender of a received one. */
    public String getUserName() {
        return from != null && from.equals(EMChatManager.getInstance().getCurrentUser()) ? to : from;
    }

    public MessageBody getBody() {
        return body;
    }

    /**
     * The flag is dropped in this stub, unlike the SDK's EMMessage, which stores it on the
     * message.
     */
    public void setDelivered(boolean delivered) {
    }

    /**
     * The flag is dropped here as well, where the SDK's EMMessage keeps it.
     */
    public void setAcked(boolean acked) {
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
