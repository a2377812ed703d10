/*
 * Holds relative request paths as public string constants, none with a scheme or host. Most end in
 * '/', but two end in a query: messagesRetrievePath is a format pattern with two %d slots, and
 * friendRequestRetrievePath stops right after 'seqid=' so the caller appends the value. Two pairs
 * of constants hold the same string.
 */
package com.rennovex.matchup.constants;

public class ApiPaths {

    /**
     * Fill with String.format, seqid first and then limit: String.format(messagesRetrievePath, 42,
     * 20) gives 'v0/messages/retrive?seqid=42&&limit=20'. Both slots are %d, so both arguments
     * must be integral or format throws IllegalFormatConversionException.
     */
    public final static String messagesRetrievePath = "v0/messages/retrive?seqid=%d&&limit=%d";
    public final static String messagesPath = "v0/messages/";
    public final static String matchupMapPath = "v0/home/matchupmappage/";
    public final static String wechatLoginPath = "wechat/auth/applogin/";
    public final static String relationScorePath = "v0/relation/score/user/";
    public final static String isFriendPath = "v0/friend/isfriend/";
    public final static String friendRequestPath = "v0/friend/request/";
    public final static String simpleInfoPath = "v0/info/simpleinfoquery/";
    public final static String friendListPath = "v0/friend/friendlist/";
    /**
     * Ends on 'seqid=' with no value, so the id is concatenated directly: appending 7 gives
     * 'v0/friend/request/retrive?seqid=7'.
     */
    public final static String friendRequestRetrievePath = "v0/friend/request/retrive?seqid=";
    public final static String companyAddressViewPath = "v0/info/havecompanyaddrview/";
    public final static String contactsPath = "v0/contacts/";
    public final static String unreadPath = "v0/unread/";
    public final static String loginPath = "v0/user/login/";
    public final static String registerPath = "v0/user/register/";
    public final static String infosPath = "v0/infos/";
    public final static String logoutPath = "v0/user/logout/";
    public final static String groupsPath ="v0/groups/";
    public final static String groupPath ="v0/group/";
    public final static String groupPollingPath ="v0/group/polling/";
    public final static String groupChangeNamePath ="v0/group/changename/";
    /**
     * Same string as groupPath, but the two constants are separate, so editing one leaves the
     * other unchanged.
     */
    public final static String groupDetailPath ="v0/group/";
    public final static String webGroupPath ="v0/web/group/";
    public final static String addressPath = "v0/address/";
    public final static String qiniuTokenPath = "v0/qiniu/token/";
    public final static String dynamicInfoPath = "v0/dynamicinfo/";
    public final static String groupDynamicInfosPath= "v0/dynamicinfos/group/";
    /**
     * Same string as dynamicInfoPath, and each must be edited on its own.
     */
    public final static String dynamicInfoAltPath= "v0/dynamicinfo/";
    public final static String infoArchivePath= "v0/info/archive/";
    public final static String memberToAddressPath= "v0/address/membertoaddress/";
    public final static String memberToAddressesPath= "v0/address/membertoaddresses/";
    public final static String requestVerificationCodePath= "v0/user/register/requestverificationcode/";
    public final static String changePasswordPath= "v0/user/changepassword/";
    public final static String endorsePath= "v0/endorse/endorse/";
    public final static String beEndorsedListPath= "v0/endorse/beendorsedlist/id/";
    public final static String endorseOtherPath= "v0/endorse/endorseother/";
    public final static String feedbackPath= "v0/feedback/";
    public final static String groupSearchPath= "v0/group/search/namekeyword/";
    public final static String visitorListPath= "v0/sns/visitorlist/";
}
