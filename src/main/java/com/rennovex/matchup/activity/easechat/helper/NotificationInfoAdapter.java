/*
 * Supplies EaseUI's notifier with the title, text and tap target for message notifications;
 * ChatHelper.registerProviders installs it. The text is built from a message digest plus a sender
 * nick, which comes from ChatHelper.getUserInfo. Tapping a notification opens ChatActivity, and
 * only single-chat messages carry the sender as the peer id.
 */
package com.rennovex.matchup.activity.easechat.helper;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.rennovex.matchup.activity.easechat.ChatActivity;

class NotificationInfoAdapter implements EaseNotifier.EaseNotificationInfoProvider{
    final ChatHelper helper;

    NotificationInfoAdapter(ChatHelper helper) {
        this.helper = helper;
    }

    //设置通知栏 标题
    @Override
    public String getTitle(EMMessage message) {
        return message.getUserName();
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        return 0;
    }

    //设置通知栏内容
    @Override
    public String getDisplayedText(EMMessage message) {
        // 设置状态栏的消息提示，可以根据message的类型做相应提示
        String ticker = EaseCommonUtils.getMessageDigest(message, helper.context);
        if (message.getType() == EMMessage.Type.TXT) {
            // Replaces any bracketed run of two or three characters: "[ab]" and "[abc]" are
            // replaced, while "[a]" and "[abcd]" are left as they are.
            ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
        }

        // Any sender other than the current user resolves to the single cached other user, so its
        // nick is used whatever the sender's id.
        EaseUser easeUser = helper.getUserInfo(message.getFrom());

        if (easeUser != null) {
            return helper.getUserInfo(message.getFrom()).getNick() + ": " + ticker;
        }else {
            // With no cached user, the raw sender id is shown, as in "bob: hello".
            return message.getFrom() + ": " + ticker;
        }
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        return null;
    }

    //点击通知栏时跳转到
    @Override
    public Intent getLaunchIntent(EMMessage message) {
        Intent intent = new Intent(helper.context, ChatActivity.class);
        // Group and chat-room messages produce an intent without a "userId" extra.
        if(message.getChatType() == EMMessage.ChatType.Chat){
            intent.putExtra("userId", message.getFrom());
        }
        return intent;
    }
}
