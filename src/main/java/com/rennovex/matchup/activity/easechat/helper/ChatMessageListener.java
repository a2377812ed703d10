/*
 * A separate listener that registers itself in its constructor for four message events but handles
 * only new messages. For each new message it works out the conversation id, notifies through
 * EaseUI without checking for a foreground activity, and logs the id and body. Delivery, read and
 * offline events fall through to the default branch.
 */
package com.rennovex.matchup.activity.easechat.helper;

import android.util.Log;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;

public class ChatMessageListener implements EMEventListener {

    public ChatMessageListener() {
        //注册消息事件的listener
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {

        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) emNotifierEvent.getData();

                //提示新消息
                String id = message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom ? message.getTo() : message.getFrom();
                EaseUI.getInstance().getNotifier().onNewMsg(message);
                Log.i("share","share---------id: " + id);
                Log.i("share","share---------message: " + message.getBody().toString());
                break;
            }

            default:
                break;
        }
    }
}
