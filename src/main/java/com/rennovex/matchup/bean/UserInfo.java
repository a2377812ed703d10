/*
 * Static accessors that read and write the login state, login type and user id under fixed keys
 * ("userState", "loginType", "userid") through PrefsUtils, so the values are kept across app
 * restarts.
 */
package com.rennovex.matchup.bean;

import android.content.Context;

import mobile.framework.utils.common.PrefsUtils;

public class UserInfo {
    public static boolean isLogin(Context context) {
        // Reports not logged in until setLogin has stored a value.
        return PrefsUtils.getBoolean(context, "userState", false);
    }

    public static void setLogin(Context context, boolean isLogin) {
        PrefsUtils.putBoolean(context, "userState", isLogin);
    }

    public static void setLoginType(Context context, int type) {
        PrefsUtils.putInt(context, "loginType", type);
    }

    public static int getLoginType(Context context) {
        return PrefsUtils.getInt(context, "loginType");
    }

    public static void setUserId(Context context, String userId) {
        PrefsUtils.putString(context, "userid", userId);
    }

    public static String getUserId(Context context) {
        return PrefsUtils.getString(context, "userid");
    }
}
