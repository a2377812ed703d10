/*
 * Receives chat SDK events after ChatHelper.registerEventListener registers it, and routes each
 * kind by its event type. New and offline messages reach the EaseUI notifier only when EaseUI
 * reports no foreground activity, which ChatActivity controls through push and pop. A command
 * message becomes a broadcast that a lazily registered ToastReceiver shows as a toast. Delivery
 * and read acknowledgements set flags on the message object itself.
 */
package com.rennovex.matchup.activity.easechat.helper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.rennovex.matchup.R;

import java.util.List;

class ChatEventListener implements EMEventListener{
    final ChatHelper helper;
    /**
     * Created on the first command message and kept for this listener's lifetime, so it is
     * registered at most once.
     */
    private BroadcastReceiver toastReceiver;

    ChatEventListener(ChatHelper helper) {
        this.helper = helper;
        toastReceiver = null;
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        // Stays null unless the event payload is a single EMMessage, which is why the offline case
        // reads the payload as a list.
        EMMessage message = null;
        if (emNotifierEvent.getData() instanceof EMMessage) {
            message = (EMMessage) emNotifierEvent.getData();
            EMLog.d(helper.logTag, "receive the event : " + emNotifierEvent.getEvent() + ",id : " + message.getMsgId());
        }
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                if (!helper.easeUI.hasForegroundActivies()) {
                    //消息在通知栏中的显示
                    helper.getNotifier().onNewMsg(message);
                }
                break;
            }
            case EventOfflineMessage: {
                if (!helper.easeUI.hasForegroundActivies()) {
                    EMLog.d(helper.logTag, "received offline messages");
                    // Offline delivery carries a batch, so the notifier gets the whole list in one
                    // call.
                    List<EMMessage> messages = (List<EMMessage>) emNotifierEvent.getData();
                    helper.getNotifier().onNewMesg(messages);
                }
                break;
            }
            // below is just giving a example to show a cmd toast, the app should not follow this
            // so be careful of this
            // 透传消息的监听在此
            case EventNewCMDMessage: {
                EMLog.d(helper.logTag, "收到透传消息");
                //获取消息body
                CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
                final String action = cmdMsgBody.action;//获取自定义action
                EMLog.d(helper.logTag, String.format("透传消息：action:%s,message:%s", action, message.toString()));

                //透传 弹框
                final String CMD_TOAST_BROADCAST = "easemob.demo.cmd.toast";
                // Resource text shown before the action name in the toast.
                String toastPrefix = helper.context.getString(R.string.receive_the_passthrough);

                IntentFilter cmdFilter = new IntentFilter(CMD_TOAST_BROADCAST);
                // Later command messages reuse the registered receiver and only send a new
                // broadcast.
                if (toastReceiver == null) {
                    toastReceiver = new ToastReceiver(this);
                    helper.context.registerReceiver(toastReceiver, cmdFilter);
                }

                Intent broadcastIntent = new Intent(CMD_TOAST_BROADCAST);
                // The action is appended straight after the prefix with no separator, so action
                // "sync" gives prefix followed by "sync".
                broadcastIntent.putExtra("cmd_value", toastPrefix + action);
                // With a null permission, any receiver registered for this action can get the
                // broadcast, not only ToastReceiver.
                helper.context.sendBroadcast(broadcastIntent, null);
                break;
            }
            case EventDeliveryAck: {
                // Only the in-memory message is marked; nothing else in this file persists the
                // flag.
                message.setDelivered(true);
                break;
            }
            case EventReadAck: {
                message.setAcked(true);
                break;
            }
            default:
                break;
        }

    }
}
