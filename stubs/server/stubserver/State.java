// Stand-in for the app's backend: the in-memory state of the backend replacement.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    final Map<String, String> sessions = new HashMap<String, String>();      // cookie "sid=..." -> userid
    final Map<String, String> smsCodes = new HashMap<String, String>();      // phone -> last code sent
    final Map<String, String> wechatCodes = new HashMap<String, String>();   // WeChat auth code -> userid
    final List<FriendRequest> requests = new ArrayList<FriendRequest>();
    final List<Message> messages = new ArrayList<Message>();                 // helper messages
    final Map<String, Post> posts = new LinkedHashMap<String, Post>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();         // upload key -> bytes
    final Map<String, List<Object>> chat = new HashMap<String, List<Object>>(); // chat user -> queued messages
    final Map<String, List<Object>> contacts = new HashMap<String, List<Object>>();
    public final List<String> feedback = new ArrayList<String>();
    private long lastId = 10000;

    /** The last verification code sent to this phone (the replacement only prints it). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public static class User {
        public final String id;
        public String phone, password, chatPassword;
        /** Profile strings: realname avatar jobTitle company domain secDomain homeCity wechat phoneNumber
         *  addressStr latitude longitude. */
        public final Map<String, String> fields = new HashMap<String, String>();
        /** Profile lists: school associations domainKeywords demands peopleResources focusDomain hobbyList. */
        public final Map<String, List<String>> lists = new HashMap<String, List<String>>();
        public final Map<String, String> friends = new LinkedHashMap<String, String>();  // friend id -> date added
        public final Map<String, String> visitors = new LinkedHashMap<String, String>(); // visitor id -> date, latest last

        User(String id) {
            this.id = id;
        }

        public String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        public List<String> list(String key) {
            List<String> v = lists.get(key);
            return v == null ? new ArrayList<String>() : v;
        }
    }

    public static class Group {
        public final String id, created;
        public String name, avatar, desc, method, number, leader, notice = "", noticeDate = "";
        public final List<String> members = new ArrayList<String>();

        Group(String id, String created) {
            this.id = id;
            this.created = created;
        }
    }

    static class FriendRequest {
        String from, to, msg;
        int status = 1; // 1 pending, 2 added
        boolean seen;   // listed to its receiver (v0/unread/)
    }

    static class Message {
        long seq;
        int type, status;
        boolean seen;
        String owner, fr = "", to = "", str1 = "", str3 = "", group = "", applicant = "";
    }

    static class Post {
        String id, group, publisher, title, content, date;
        int infoType;
        final List<String> pics = new ArrayList<String>();
        final List<String> praisers = new ArrayList<String>();
        final List<String[]> replies = new ArrayList<String[]>(); // replier id, replied name, content, date
    }
}
