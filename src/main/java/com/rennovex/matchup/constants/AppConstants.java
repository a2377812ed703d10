/*
 * Collects app-wide string and int constants: storage keys, WeChat login settings, push
 * credentials, name prefixes and the letters for an alphabetic index.
 */
package com.rennovex.matchup.constants;

public class AppConstants {

    public static final String meFirstKey = "meFirst";
    public static final String groupRelationFirstKey = "grouprelationFirst";
    public static final String profileFirstKey = "profileFirst";
    /**
     * LogoutHelper.clearFilterPrefs resets these three keys, the group id to '' and both check
     * flags to true.
     */
    public static final String filterGroupIdKey = "filter_Group_Id";
    public static final String filterGroupCheckKey = "filter_Group_check";
    public static final String filterFriendCheckKey = "filter_Friend_check";

    public static final int defaultPageSize = 1;

    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String wxScope = "snsapi_userinfo";
    public static final String loginStateName = "matchup_login";

    public final static String jpushAppKey = "YOUR_PUSH_APP_ID";
    public final static String jpushSecret = "YOUR_PUSH_APP_KEY";

    public final static String avatarPrefix = "avatar-";
    public final static String groupPrefix = "group-";
    public final static String wxLoginAction = "BCR_WX_LOGIN_ACTION";
    public final static String wxStateKey = "wxState";
    public final static String wxSuccessJsonKey = "wxSuccessJson";
    /**
     * Same text as wxSuccessJsonKey, so both constants read and write the same entry.
     */
    public final static String wxSuccessJsonKeyAlt = "wxSuccessJson";
    public final static String separatorDash = "-";
    public final static String phoneNumberKey = "phoneNumber";
    public final static String passwordKey = "password";
    public final static String userStateKey = "userState";
    public final static String userIdKey = "userid";
    public final static String loginTypeKey = "loginType";
    public final static int loginTypeWechat = 0;
    public final static int loginTypePhone = 1;

    /**
     * Holds 27 characters: '#' at index 0, then A to Z at indexes 1 to 26, so indexOf('C') is 3.
     */
    public final static String indexLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static final String isFirstRunKey = "isFirstRun";

    public static final String matchFirstKey = "matchFirst";
    public static final String groupFirstKey = "groupFirst";
}
