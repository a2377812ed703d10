/*
 * Stores chat settings and the current user's profile fields in the private SharedPreferences file
 * "saveInfo". init builds the one instance from the first context it gets, and getInstance throws
 * until that has happened. Each setter writes one key and commits at once, and each getter reads
 * it back. Notification, sound, vibrate, speaker and chat-room-owner-leave default to true, the
 * three sync flags default to false, and the string fields default to null. UserCache reads and
 * writes the profile fields through this class.
 */
package com.rennovex.matchup.activity.easechat.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static final String PREFS_NAME = "saveInfo";

    /**
     * Static, but only assigned in the private constructor, which runs at most once.
     */
    private static SharedPreferences prefs;

    /**
     * One shared editor for every setter, so a commit also writes anything still pending from
     * another caller.
     */
    private static SharedPreferences.Editor editor;

    private static PreferenceStore instance;

    private static String chatroomOwnerLeaveKey = "shared_key_setting_chatroom_owner_leave";

    private static String groupsSyncedKey = "SHARED_KEY_SETTING_GROUPS_SYNCED";
    private static String contactSyncedKey = "SHARED_KEY_SETTING_CONTACT_SYNCED";
    private static String blacklistSyncedKey = "SHARED_KEY_SETTING_BALCKLIST_SYNCED";
    private static String currentUsernameKey = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static String currentNickKey = "SHARED_KEY_CURRENTUSER_NICK";
    private static String currentAvatarKey = "SHARED_KEY_CURRENTUSER_AVATAR";
    private static String currentJobTitleKey = "SHARED_KEY_CURRENTUSER_JOBTITLE";
    private static String currentDomainKey = "SHARED_KEY_CURRENTUSER_DOMAIN";

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized void init(Context ctx) {
        // Later calls are ignored, even with a different context.
        if (instance == null) {
            instance = new PreferenceStore(ctx);
        }
    }

    public static synchronized PreferenceStore getInstance() {
        if (null == instance) {
            // Throws until init has run, e.g. before ChatHelper.init succeeds.
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * Unlike the static keys above, these keys are instance fields, which is why they are reached
     * only through getInstance.
     */
    private String notificationKey = "shared_key_setting_notification";

    private String soundKey = "shared_key_setting_sound";

    private String vibrateKey = "shared_key_setting_vibrate";

    private String speakerKey = "shared_key_setting_speaker";


    public void setNotificationEnabled(boolean enable) {
        editor.putBoolean(notificationKey, enable);
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        editor.commit();
    }

    public boolean isNotificationEnabled() {
        // An unset key reads as true, so a fresh install has notifications on.
        return prefs.getBoolean(notificationKey, true);
    }

    public void setSoundEnabled(boolean enable) {
        editor.putBoolean(soundKey, enable);
        editor.commit();
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean(soundKey, true);
    }

    public void setVibrateEnabled(boolean enable) {
        editor.putBoolean(vibrateKey, enable);
        editor.commit();
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean(vibrateKey, true);
    }

    public void setSpeakerEnabled(boolean enable) {
        editor.putBoolean(speakerKey, enable);
        editor.commit();
    }

    public boolean isSpeakerEnabled() {
        return prefs.getBoolean(speakerKey, true);
    }

    public void setChatroomOwnerLeave(boolean enable) {
        editor.putBoolean(chatroomOwnerLeaveKey, enable);
        editor.commit();
    }

    public boolean isChatroomOwnerLeave() {
        return prefs.getBoolean(chatroomOwnerLeaveKey, true);
    }

    public void setGroupsSynced(boolean synced) {
        editor.putBoolean(groupsSyncedKey, synced);
        editor.commit();
    }

    public boolean isGroupsSynced() {
        // An unset key reads as false: isGroupsSynced stays false until setGroupsSynced(true) is
        // committed.
        return prefs.getBoolean(groupsSyncedKey, false);
    }

    public void setContactSynced(boolean synced) {
        editor.putBoolean(contactSyncedKey, synced);
        editor.commit();
    }

    public boolean isContactSynced() {
        return prefs.getBoolean(contactSyncedKey, false);
    }

    public void setBlacklistSynced(boolean synced) {
        editor.putBoolean(blacklistSyncedKey, synced);
        editor.commit();
    }

    public boolean isBlacklistSynced() {
        return prefs.getBoolean(blacklistSyncedKey, false);
    }

    public void setNick(String nick) {
        editor.putString(currentNickKey, nick);
        editor.commit();
    }

    public void setAvatar(String avatar) {
        editor.putString(currentAvatarKey, avatar);
        editor.commit();
    }

    public String getNick() {
        // Returns null when no nick has been stored or after clearCurrentUser.
        return prefs.getString(currentNickKey, null);
    }

    public String getAvatar() {
        return prefs.getString(currentAvatarKey, null);
    }

    public void setUsername(String username) {
        editor.putString(currentUsernameKey, username);
        editor.commit();
    }

    public String getUsername() {
        return prefs.getString(currentUsernameKey, null);
    }

    public void setJobTitle(String jobTitle) {
        editor.putString(currentJobTitleKey, jobTitle);
        editor.commit();
    }

    public String getJobTitle() {
        return prefs.getString(currentJobTitleKey, null);
    }

    public void setDomain(String domain) {
        editor.putString(currentDomainKey, domain);
        editor.commit();
    }

    public String getDomain() {
        return prefs.getString(currentDomainKey, null);
    }

    /**
     * Only nick and avatar are removed; username, job title and domain remain stored.
     */
    public void clearCurrentUser() {
        editor.remove(currentNickKey);
        editor.remove(currentAvatarKey);
        editor.commit();
    }

}
