/*
 * Small immutable event objects, each carrying one value set in its constructor and read through a
 * getter: a group name message, a refresh flag for the conversation list, a count of unread friend
 * requests and a refresh flag for push messages.
 */
package com.rennovex.matchup.bean;

public class Events {
    public static class GroupNameEvent {
        private String msg;
        public GroupNameEvent(String msg) {
            this.msg = msg;
        }
        public String getMsg() {
            return msg;
        }
    }

    public static class RefreshConversationList {
        private boolean refresh;
        public RefreshConversationList(boolean refresh) {
            this.refresh = refresh;
        }
        public boolean isRefresh() {
            return refresh;
        }
    }

    /**
     * The count is fixed at construction; there is no setter.
     */
    public static class UnreadFriendNumber {
        private int friendreqs;

        public int getFriendreqs() {
            return friendreqs;
        }

        public UnreadFriendNumber(int friendreqs) {
            this.friendreqs = friendreqs;
        }
    }

    public static class UpdateJpushMsg {
        private boolean isRefresh;
        public UpdateJpushMsg(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
        public boolean isRefresh() {
            return isRefresh;
        }
    }
}
