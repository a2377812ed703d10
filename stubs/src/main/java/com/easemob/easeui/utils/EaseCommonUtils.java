// Stand-in for EaseUI's EaseCommonUtils: a message's text and a user's index letter (A-Z, else "#").
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.util.HanziToPinyin;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getType() == EMMessage.Type.TXT ? ((TextMessageBody) message.getBody()).getMessage() : "";
    }

    public static void setUserInitialLetter(EaseUser user) {
        String letter = "#";
        String name = user.getNick();
        if (!TextUtils.isEmpty(name) && !Character.isDigit(name.charAt(0))) {
            String target = HanziToPinyin.getInstance().get(name.substring(0, 1)).get(0).target;
            char c = target.length() > 0 ? Character.toUpperCase(target.charAt(0)) : '#';
            if (c >= 'A' && c <= 'Z') {
                letter = String.valueOf(c);
            }
        }
        user.setInitialLetter(letter);
    }
}
