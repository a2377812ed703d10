/*
 * Logs the current user out. It ends the chat session, clears the push alias, sets the login flag
 * to false through UserInfo, asks the activity stack to finish MainActivity and resets the stored
 * list filters. The object is itself the push alias callback, and that callback only logs the
 * alias it receives.
 */
package com.rennovex.matchup.constants;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.ActivityStack;

import java.util.Set;

import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.PrefsUtils;

/**
 * Also serves as the callback object that logout() hands to JPushInterface.setAlias.
 */
public class LogoutHelper implements TagAliasCallback {

    private Context context;

    public LogoutHelper(Context context) { this.context = context; }

    /**
     * Writes the three filter entries back to an empty group id with both check flags true. logout
     * calls it as its last step.
     */
    public void clearFilterPrefs() {
        PrefsUtils.putString(context, AppConstants.filterGroupIdKey, "");
        PrefsUtils.putBoolean(context, AppConstants.filterGroupCheckKey, true);
        PrefsUtils.putBoolean(context, AppConstants.filterFriendCheckKey, true);
    }

    public void logout() {
        ChatHelper.getInstance().logout(false, null);
        // Passes this object, so gotResult(...) below receives the callback.
        JPushInterface.setAlias(context, "", this);
        UserInfo.setLogin(context, false);
        ActivityStack.getInstance().finishActivityOfClass(MainActivity.class);
        clearFilterPrefs();
    }


    /**
     * Only logs the alias. The result code and tags are not examined.
     */
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Logger.log("share","share-------out-----jpush--Alias---:" + alias);
    }
}
