/*
 * Holds key strings as constants, one per key. The spellings are not uniform: most are camelCase,
 * some are all lowercase such as 'userid' and 'typeid', and some use underscores such as
 * 'group_name'. Each value must therefore match its counterpart exactly, character and case. Two
 * values repeat ones in AppConstants.
 */
package com.rennovex.matchup.constants;

public class ParamKeys {

    public final static String groupRoleKey = "groupRole";
    public final static String picListKey = "picList";
    public final static String infoTypeKey = "infoType";
    public final static String repliedIdKey = "repliedId";
    public final static String statusKey = "status";
    public final static String int1Key = "int1";
    public final static String distanceKey = "distance";
    /**
     * Only the U is upper case: 'targetUserid', not 'targetUserId'.
     */
    public final static String targetUserIdKey = "targetUserid";
    public final static String relationDescKey = "relationDesc";
    public final static String endorseDescKey = "endorseDesc";
    public final static String knowTimeKey = "knowTime";
    public final static String feedbackDescKey = "feedbackDesc";
    public final static String feedbackContactKey = "feedbackContact";
    public final static String noticeKey = "notice";
    public final static String roleTypeKey = "roleType";
    /**
     * 'useridList' keeps 'userid' lowercase before 'List'.
     */
    public final static String userIdListKey = "useridList";
    public final static String groupUserInfoKey = "groupUserinfo";
    public final static String groupInfoKey = "groupinfo";
    /**
     * Uses underscores, unlike the camelCase groupIdKey ('groupId'); the two are different keys.
     */
    public final static String groupNameKey = "group_name";
    public final static String groupLeaderIdKey = "group_leaderid";
    public final static String codeKey = "code";
    public final static String isAddCookieKey = "isAddCookie";
    public final static String typeIdKey = "typeid";
    public final static String  enterMethodKey = "entermethod";
    public final static String emailKey = "email";
    public final static String contactsKey = "contacts";
    public final static String cookieKey = "cookie";
    public final static String usernameKey = "username";
    /**
     * Same value as AppConstants.userIdKey, 'userid'. The two constants are separate, so a change
     * to one does not carry over to the other.
     */
    public final static String userIdKey = "userid";
    public final static String idKey = "id";
    public final static String reqMsgKey = "reqMsg";
    /**
     * Same value as AppConstants.passwordKey.
     */
    public final static String passwordKey = "password";
    public final static String newPasswordKey = "newPassword";
    public final static String userRealnameKey = "userRealname";
    /**
     * 'verificationcode' is all lowercase, unlike most keys here.
     */
    public final static String verificationCodeKey = "verificationcode";
    public final static String enterNumKey = "enternum";
    public final static String nameKey = "name";
    public final static String avatarKey = "avatar";
    public final static String typeKey = "type";
    public final static String numberKey = "number";
    public final static String cityIdKey = "cityId";
    public final static String addressKey = "address";
    public final static String descKey = "desc";
    public final static String messageKey = "message";
    public final static String longitudeKey = "longitude";
    public final static String latitudeKey = "latitude";
    public final static String mobileKey = "mobile";
    public final static String remarksKey = "remarks";
    public final static String roomNumberKey = "roomNumber";
    public final static String titleKey = "title";
    public final static String contentKey = "content";
    public final static String groupIdKey = "groupId";
}
