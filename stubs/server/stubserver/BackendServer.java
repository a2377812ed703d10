// Stand-in for the app's backend: the HTTP server, one handler dispatching by path.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubserver.State.FriendRequest;
import stubserver.State.Group;
import stubserver.State.Message;
import stubserver.State.Post;
import stubserver.State.User;

public class BackendServer implements HttpHandler {
    public final State state = new State();
    private final HttpServer http;
    private final Random random = new SecureRandom();
    private static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");
    private static final String AK = "stub-access-key", SK = "stub-secret-key", SEARCH = "v0/group/search/namekeyword/";
    private static final List<String> METHODS = Arrays.asList("NOAUTH", "APPLY", "WORD");
    private static final List<String> LISTS = Arrays.asList("school", "associations", "domainKeywords", "demands",
            "peopleResources", "focusDomain", "hobbyList");
    private static final String[] TYPE = new String[23];
    static {
        String[] t = ("1 realname 2 company 3 jobTitle 5 wechat 12 avatar 22 phoneNumber 11 associations 15 school"
                + " 17 domainKeywords 18 demands 19 peopleResources 20 hobbyList 21 focusDomain").split(" ");
        for (int i = 0; i < t.length; i += 2) TYPE[Integer.parseInt(t[i])] = t[i + 1];
    }

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Starts on port 8080 or args[0]; the server thread keeps the process running. */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("listening on " + server.baseUrl());
    }

    /** A reply other than success: an envelope errCode, or a plain HTTP error for the upload host. */
    static class Fail extends RuntimeException {
        final int code, http;

        Fail(int code) {
            this(code, 200, "error " + code);
        }

        Fail(int code, int http, String message) {
            super(message);
            this.code = code;
            this.http = http;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object r;
        try {
            synchronized (state) {
                r = route(ex);
            }
        } catch (Fail f) {
            status = f.http;
            r = status == 200 ? envelope(f.code, null) : Json.o("error", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r = envelope(1, null);
        }
        if (!(r instanceof byte[])) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        byte[] out = r instanceof byte[] ? (byte[]) r : Json.write(r).getBytes(UTF8);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(HttpExchange ex) throws Exception {
        String m = ex.getRequestMethod(), p = ex.getRequestURI().getRawPath().substring(1);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        byte[] raw = readAll(ex.getRequestBody());
        if (p.startsWith("files/") && m.equals("GET")) return file(ex, URLDecoder.decode(p.substring(6), "UTF-8"));
        if (p.isEmpty() && m.equals("POST")) return upload(ex, raw);
        String text = new String(raw, UTF8).trim();
        Object in = text.isEmpty() ? null : Json.parse(text);
        Map<?, ?> b = in instanceof Map ? (Map<?, ?>) in : new HashMap<String, Object>();
        Map<String, String> q = new HashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) if (kv.indexOf('=') > 0) q.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        List<String> a = new ArrayList<String>();
        String key;
        if (p.startsWith(SEARCH)) {
            key = m + " " + SEARCH;
            a.add(URLDecoder.decode(p.substring(SEARCH.length()).replace("/", ""), "UTF-8"));
        } else {
            Matcher mt = Pattern.compile("(?<=/)\\d+(?=/|$)").matcher(p);
            while (mt.find()) a.add(mt.group());
            key = m + " " + mt.replaceAll("*");
        }
        User me = state.users.get(state.sessions.get(cookie(ex)));
        List<Object> l = new ArrayList<Object>();

        switch (key) {
            case "POST v0/user/register/requestverificationcode/": {
                String phone = str(b, "mobile");
                if (phone.isEmpty()) throw new Fail(1);
                String code = String.format("%06d", random.nextInt(1000000));
                state.smsCodes.put(phone, code);
                System.out.println("SMS verification code for " + phone + ": " + code);
                return ok(null);
            }
            case "POST v0/user/register/": {
                String phone = str(b, "username"), password = str(b, "password");
                if (phone.isEmpty() || password.isEmpty()) throw new Fail(1);
                if (state.byPhone(phone) != null) throw new Fail(101);
                checkCode(phone, str(b, "verificationcode"));
                User u = newUser();
                u.phone = phone;
                u.password = password;
                u.fields.put("phoneNumber", phone);
                return ok(null);
            }
            case "POST v0/user/login/": {
                User u = state.byPhone(str(b, "username"));
                if (u == null) throw new Fail(201);
                if (!u.password.equals(str(b, "password"))) throw new Fail(202);
                return login(u);
            }
            case "POST wechat/auth/applogin/": {
                String code = str(b, "code");
                if (code.isEmpty()) throw new Fail(1);
                if (!state.wechatCodes.containsKey(code)) state.wechatCodes.put(code, newUser().id);
                return login(user(state.wechatCodes.get(code)));
            }
            case "PUT v0/user/changepassword/": {
                User u = state.byPhone(str(b, "username"));
                if (u == null || str(b, "newPassword").isEmpty()) throw new Fail(201);
                checkCode(u.phone, str(b, "verificationcode"));
                u.password = str(b, "newPassword");
                return ok(null);
            }
            case "GET v0/qiniu/token/": {
                String policy = b64(Json.write(Json.o("scope", "matchup",
                        "deadline", System.currentTimeMillis() / 1000 + 365L * 86400)).getBytes(UTF8));
                return ok(Json.o("token", AK + ":" + sign(policy) + ":" + policy));
            }
            case "POST chat/login/": {
                User u = state.users.get(str(b, "username"));
                return u != null && u.chatPassword.equals(str(b, "password")) ? ok(null) : envelope(1, null);
            }
            case "POST chat/send/":
                queue(str(b, "to")).add(Json.o("msgId", str(b, "msgId"), "from", str(b, "from"), "to", str(b, "to"),
                        "type", str(b, "type"), "body", str(b, "body"), "time", num(b, "time")));
                return ok(null);
            case "GET chat/poll/*/": {
                l.addAll(queue(a.get(0)));
                queue(a.get(0)).clear();
                return ok(l);
            }
            case "GET v0/web/native/group/*/relation/*/":
                return html(ex, relationPage(group(a.get(0)), user(a.get(1)), me));
        }

        if (me == null) throw new Fail(401);
        switch (key) {
            case "GET v0/user/logout/":
                state.sessions.remove(cookie(ex));
                return ok(null);
            case "GET v0/info/archive/*/": {
                User u = user(a.get(0));
                if (u != me) {
                    u.visitors.remove(me.id);
                    u.visitors.put(me.id, now());
                }
                return ok(archive(u, base));
            }
            case "POST v0/infos/":
                if (!(in instanceof List)) throw new Fail(1);
                for (Object item : (List<?>) in) setInfo(me, (Map<?, ?>) item);
                return ok(null);
            case "GET v0/relation/score/user/*/user/*/":
                return ok(Json.o("score", score(user(a.get(0)), user(a.get(1)))));
            case "GET v0/sns/visitorlist/":
                for (Map.Entry<String, String> e : me.visitors.entrySet())
                    l.add(0, Json.o("visitDate", e.getValue(), "visitorBasicInfo", brief(user(e.getKey()), base)));
                return ok(l);
            case "POST v0/feedback/":
                state.feedback.add(me.id + "\t" + str(b, "feedbackContact") + "\t" + str(b, "feedbackDesc"));
                return ok(null);
            case "POST v0/friend/request/": {
                User t = user(str(b, "id"));
                if (t == me) throw new Fail(1);
                if (me.friends.containsKey(t.id) || pending(me.id, t.id) != null) throw new Fail(502);
                FriendRequest r = new FriendRequest();
                r.from = me.id;
                r.to = t.id;
                r.msg = str(b, "reqMsg");
                state.requests.add(r);
                return ok(null);
            }
            case "PUT v0/friend/request/": {
                User f = user(str(b, "id"));
                if (pending(f.id, me.id) == null) throw new Fail(me.friends.containsKey(f.id) ? 502 : 404);
                if (num(b, "isAccept") != 1) throw new Fail(1);
                for (FriendRequest r : state.requests)
                    if (r.from.equals(f.id) && r.to.equals(me.id) || r.from.equals(me.id) && r.to.equals(f.id)) r.status = 2;
                String date = now();
                me.friends.put(f.id, date);
                f.friends.put(me.id, date);
                return ok(null);
            }
            case "GET v0/friend/request/retrive":
                for (int i = state.requests.size() - 1; i >= 0 && l.size() < limit; i--) {
                    FriendRequest r = state.requests.get(i);
                    boolean received = r.to.equals(me.id);
                    if (received || r.from.equals(me.id)) {
                        r.seen |= received;
                        l.add(Json.o("user", brief(user(received ? r.from : r.to), base), "reqMsg", r.msg,
                                "isReceiver", received ? "1" : "0", "reqStatus", "" + r.status));
                    }
                }
                return ok(l);
            case "GET v0/friend/friendlist/":
                for (Map.Entry<String, String> e : me.friends.entrySet())
                    l.add(Json.o("addDate", e.getValue(), "user", brief(user(e.getKey()), base)));
                return ok(l);
            case "GET v0/unread/": {
                int requests = 0, messages = 0;
                for (FriendRequest r : state.requests) if (r.to.equals(me.id) && r.status == 1 && !r.seen) requests++;
                for (Message x : state.messages) if (x.owner.equals(me.id) && !x.seen) messages++;
                return ok(Json.o("sysmessages", messages, "friendreqs", requests));
            }
            case "GET v0/friend/isfriend/*/":
                return ok(Json.o("isFriend", me.friends.containsKey(a.get(0))));
            case "POST v0/contacts/":
                for (Object o : list(b, "contacts")) {
                    String mobile = str((Map<?, ?>) o, "mobile");
                    User u = mobile.isEmpty() ? null : state.byPhone(mobile);
                    l.add(Json.o("name", str((Map<?, ?>) o, "name"), "mobile", mobile, "userid", u == null ? "" : u.id));
                }
                state.contacts.put(me.id, l);
                return ok(l);
            case "POST v0/web/group/": {
                Group g = new Group(state.newId(), now());
                g.leader = me.id;
                g.members.add(me.id);
                editGroup(g, b);
                state.groups.put(g.id, g);
                return ok(groupSummary(g, me, base));
            }
            case "PUT v0/group/*/profile/":
                editGroup(led(a.get(0), me), b);
                return ok(null);
            case "GET v0/group/*/profile/": {
                Group g = group(a.get(0));
                return ok(Json.o("avatar", img(g.avatar, base), "name", g.name, "desc", g.desc,
                        "entermethod", Json.o("type", "" + METHODS.indexOf(g.method), "number", g.number)));
            }
            case "GET v0/group/*/":
                return ok(groupWithMembers(group(a.get(0)), me, true, base));
            case "DELETE v0/group/*/": {
                Group g = led(a.get(0), me);
                for (String id : g.members) if (!id.equals(me.id)) message(id, 3, g.name, "", "", g.avatar);
                state.groups.remove(g.id);
                return ok(null);
            }
            case "POST v0/web/group/*/enter/": {
                Group g = group(a.get(0));
                if (!g.method.equals("NOAUTH")) throw new Fail(403);
                join(g, me);
                return ok(null);
            }
            case "POST v0/group/*/applyenter/": {
                Group g = group(a.get(0));
                if (g.members.contains(me.id)) throw new Fail(403);
                Message x = message(g.leader, 1, me.get("realname"), g.name, str(b, "message"), me.get("avatar"));
                x.group = g.id;
                x.applicant = me.id;
                return ok(null);
            }
            case "POST v0/group/*/enterbynum/": {
                Group g = group(a.get(0));
                if (!g.method.equals("WORD") || !g.number.equals(str(b, "enternum"))) throw new Fail(8204);
                join(g, me);
                return ok(null);
            }
            case "POST v0/group/*/exit/": {
                Group g = group(a.get(0));
                if (g.leader.equals(me.id) || !g.members.remove(me.id)) throw new Fail(403);
                message(g.leader, 4, me.get("realname"), g.name, "", me.get("avatar"));
                return ok(null);
            }
            case "POST v0/group/*/remove/*/": {
                Group g = led(a.get(0), me);
                if (a.get(1).equals(me.id) || !g.members.remove(a.get(1))) throw new Fail(403);
                return ok(null);
            }
            case "GET v0/groups/":
                for (Group g : state.groups.values()) if (g.members.contains(me.id)) l.add(groupSummary(g, me, base));
                return ok(l);
            case "GET " + SEARCH:
                for (Group g : state.groups.values()) {
                    if (!g.name.toLowerCase().contains(a.get(0).toLowerCase())) continue;
                    Map<String, Object> r = groupSummary(g, me, base);
                    r.put("joined", g.members.contains(me.id) ? "1" : "");
                    l.add(r);
                }
                return ok(l);
            case "GET v0/group/*/notice/": {
                Group g = group(a.get(0));
                return ok(Json.o("noticePublishDate", g.noticeDate, "notice", g.notice));
            }
            case "POST v0/group/*/notice/": {
                Group g = led(a.get(0), me);
                if (str(b, "notice").isEmpty()) throw new Fail(1);
                g.notice = str(b, "notice");
                g.noticeDate = now();
                for (String id : g.members) if (!id.equals(me.id)) message(id, 6, g.name, "", g.notice, g.avatar);
                return ok(null);
            }
            case "GET v0/home/matchupmappage/": {
                for (Group g : state.groups.values()) if (g.members.contains(me.id)) l.add(groupWithMembers(g, me, false, base));
                List<Object> friends = new ArrayList<Object>();
                for (String id : me.friends.keySet()) friends.add(memberScore(me, user(id), base));
                return ok(Json.o("groupList", l, "friendList", friends, "selfInfo", userInfo(me, base)));
            }
            case "GET v0/messages/retrive":
                for (int i = state.messages.size() - 1; i >= 0 && l.size() < limit; i--) {
                    Message x = state.messages.get(i);
                    if (x.owner.equals(me.id)) {
                        x.seen = true;
                        l.add(Json.o("seqid", x.seq, "type", x.type, "status", x.status, "fr", x.fr, "to", x.to,
                                "str1", x.str1, "str3", img(x.str3, base)));
                    }
                }
                return ok(l);
            case "DELETE v0/messages/*/":
                state.messages.remove(myMessage(me, a.get(0)));
                return ok(null);
            case "PUT v0/messages/": {
                Message x = myMessage(me, str(b, "seqid"));
                if (x.type != 1 || x.status != 0) throw new Fail(403);
                boolean accept = "ACCEPT".equals(str(b, "action"));
                x.status = accept ? 1 : 2;
                Group g = state.groups.get(x.group);
                if (g != null && accept) join(g, user(x.applicant));
                if (g != null) message(x.applicant, accept ? 2 : 7, g.name, "", "", g.avatar);
                return ok(null);
            }
            case "GET v0/dynamicinfos/group/*/": {
                Group g = group(a.get(0));
                List<Post> posts = new ArrayList<Post>(state.posts.values());
                Collections.reverse(posts);
                for (Post x : posts) if (x.group.equals(g.id)) l.add(post(x, base));
                return ok(l);
            }
            case "POST v0/dynamicinfo/": {
                Group g = group(str(b, "groupId"));
                if (!g.members.contains(me.id)) throw new Fail(403);
                Post x = new Post();
                x.id = state.newId();
                x.group = g.id;
                x.publisher = me.id;
                x.title = str(b, "title");
                x.content = str(b, "content");
                x.infoType = (int) Math.max(1, num(b, "infoType"));
                x.date = now();
                for (Object o : list(b, "picList")) x.pics.add(String.valueOf(o));
                if (x.content.isEmpty() && x.pics.isEmpty()) throw new Fail(1);
                state.posts.put(x.id, x);
                return ok(post(x, base));
            }
            case "POST v0/dynamicinfo/*/praise/": {
                Post x = post(a.get(0));
                if (!x.praisers.contains(me.id)) x.praisers.add(me.id);
                return ok(post(x, base));
            }
            case "POST v0/dynamicinfo/*/reply/": {
                Post x = post(a.get(0));
                if (str(b, "content").isEmpty()) throw new Fail(1);
                User replied = state.users.get(str(b, "repliedId"));
                x.replies.add(new String[] {me.id, replied == null ? "" : replied.get("realname"), str(b, "content"), now()});
                return ok(post(x, base));
            }
            case "DELETE v0/dynamicinfo/*/": {
                Post x = post(a.get(0));
                if (!x.publisher.equals(me.id)) throw new Fail(403);
                state.posts.remove(x.id);
                return ok(null);
            }
        }
        throw new Fail(404);
    }

    // ---- accounts ----

    private User newUser() {
        User u = new User(state.newId());
        u.chatPassword = new BigInteger(64, random).toString(36);
        state.users.put(u.id, u);
        return u;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(state.smsCodes.get(phone))) throw new Fail(102);
        state.smsCodes.remove(phone);
    }

    private Map<String, Object> login(User u) {
        String sid = "sid=" + new BigInteger(96, random).toString(36);
        state.sessions.put(sid, u.id);
        Map<String, Object> r = ok(Json.o("userid", u.id, "easemobPassword", u.chatPassword));
        r.put("cookie", sid);
        return r;
    }

    private static String cookie(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header != null) for (String c : header.split(";")) if (c.trim().startsWith("sid=")) return c.trim();
        return "";
    }

    /** One item of a v0/infos/ post: sets the profile field its typeId names. */
    private void setInfo(User u, Map<?, ?> item) {
        int t = (int) num(item, "typeId");
        String v = str(item, "valueStr"), v2 = str(item, "valueStr2");
        if (t == 4) {
            u.fields.put("domain", v);
            u.fields.put("secDomain", v2);
        } else if (t == 6) {
            u.fields.put("addressStr", v);
            u.fields.put("latitude", v2);
            u.fields.put("longitude", str(item, "valueStr3"));
        } else if (t == 14) {
            u.fields.put("homeCity", v2.isEmpty() ? v : v2);
        } else {
            String k = t > 0 && t < TYPE.length ? TYPE[t] : null;
            if (k == null) throw new Fail(1);
            if (LISTS.contains(k)) {
                List<String> values = new ArrayList<String>();
                for (Object o : list(item, "valueStrArray")) values.add(String.valueOf(o));
                u.lists.put(k, values);
            } else if (!v.isEmpty() || (t != 1 && t != 12)) {
                u.fields.put(k, v);
            }
        }
    }

    // ---- friends, groups, messages ----

    private FriendRequest pending(String from, String to) {
        for (FriendRequest r : state.requests) if (r.status == 1 && r.from.equals(from) && r.to.equals(to)) return r;
        return null;
    }

    private void editGroup(Group g, Map<?, ?> b) {
        if (str(b, "name").isEmpty()) throw new Fail(1);
        Map<?, ?> method = b.get("entermethod") instanceof Map ? (Map<?, ?>) b.get("entermethod") : new HashMap<String, Object>();
        g.name = str(b, "name");
        if (g.avatar == null || !str(b, "avatar").isEmpty()) g.avatar = str(b, "avatar");
        g.desc = str(b, "desc");
        g.method = METHODS.contains(str(method, "type")) ? str(method, "type") : "NOAUTH";
        g.number = g.method.equals("WORD") ? str(method, "number") : "000000";
    }

    private static void join(Group g, User u) {
        if (!g.members.contains(u.id)) g.members.add(u.id);
    }

    private Message message(String owner, int type, String fr, String to, String str1, String str3) {
        Message x = new Message();
        x.seq = Long.parseLong(state.newId());
        x.owner = owner;
        x.type = type;
        x.fr = fr;
        x.to = to;
        x.str1 = str1;
        x.str3 = str3;
        state.messages.add(x);
        return x;
    }

    private Message myMessage(User me, String seq) {
        for (Message x : state.messages) if (x.owner.equals(me.id) && seq.equals("" + x.seq)) return x;
        throw new Fail(404);
    }

    private User user(String id) {
        User u = state.users.get(id);
        if (u == null) throw new Fail(404);
        return u;
    }

    private Group group(String id) {
        Group g = state.groups.get(id);
        if (g == null) throw new Fail(404);
        return g;
    }

    private Group led(String id, User me) {
        Group g = group(id);
        if (!g.leader.equals(me.id)) throw new Fail(403);
        return g;
    }

    private Post post(String id) {
        Post x = state.posts.get(id);
        if (x == null) throw new Fail(404);
        return x;
    }

    private List<Object> queue(String user) {
        if (!state.chat.containsKey(user)) state.chat.put(user, new ArrayList<Object>());
        return state.chat.get(user);
    }

    // ---- match ----

    /** What two users share: groups, equal profile fields, common tags, and one's demands met by the other's resources. */
    private List<String> shared(User a, User b) {
        List<String> s = new ArrayList<String>();
        if (a == b) return s;
        for (Group g : state.groups.values())
            if (g.members.contains(a.id) && g.members.contains(b.id)) s.add("群组：" + g.name);
        String[] same = {"company", "公司", "domain", "行业", "secDomain", "细分行业", "homeCity", "家乡"};
        for (int i = 0; i < same.length; i += 2)
            if (!a.get(same[i]).isEmpty() && a.get(same[i]).equals(b.get(same[i]))) s.add(same[i + 1] + "：" + a.get(same[i]));
        String[] lists = {"school", "school", "学校", "associations", "associations", "社团", "domainKeywords", "domainKeywords", "关键词",
                "focusDomain", "focusDomain", "关注领域", "hobbyList", "hobbyList", "爱好", "demands", "peopleResources", "需求",
                "peopleResources", "demands", "资源"};
        for (int i = 0; i < lists.length; i += 3)
            for (String v : a.list(lists[i])) if (b.list(lists[i + 1]).contains(v)) s.add(lists[i + 2] + "：" + v);
        return s;
    }

    private int score(User a, User b) {
        int n = shared(a, b).size();
        return n == 0 ? 0 : Math.min(100, 50 + 10 * n);
    }

    // ---- reply shapes ----

    private static Map<String, Object> envelope(int code, Object data) {
        Map<String, Object> r = Json.o("result", Json.o("errCode", code, "errMsg", code == 0 ? "" : "error " + code));
        if (code == 0) r.put("data", data);
        return r;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, data == null ? new LinkedHashMap<String, Object>() : data);
    }

    /** A stored image value as a URL: a bare upload key or a preset placeholder host is served by this server. */
    private static String img(String v, String base) {
        if (v == null || v.isEmpty()) return "";
        int s = v.indexOf("://");
        if (s < 0) return base + "files/" + v;
        return v.substring(s + 3).split("/")[0].endsWith(".example") ? base + "files/" + v.substring(v.lastIndexOf('/') + 1) : v;
    }

    private static Map<String, Object> userInfo(User u, String base) {
        return Json.o("domain", u.get("domain"), "secDomain", u.get("secDomain"), "userid", u.id,
                "avatar", img(u.get("avatar"), base), "company", u.get("company"), "jobTitle", u.get("jobTitle"),
                "realName", u.get("realname"), "associations", u.list("associations"),
                "companyAddress", Json.o("latitude", u.get("latitude"), "longitude", u.get("longitude"),
                        "addressMark", 0, "addressStr", u.get("addressStr")));
    }

    private Map<String, Object> memberScore(User me, User u, String base) {
        return Json.o("score", "" + score(me, u), "userInfo", userInfo(u, base));
    }

    private static Map<String, Object> brief(User u, String base) {
        return Json.o("jobTitle", u.get("jobTitle"), "company", u.get("company"), "avatar", img(u.get("avatar"), base),
                "userid", u.id, "realName", u.get("realname"));
    }

    private static Map<String, Object> archive(User u, String base) {
        Map<String, Object> r = Json.o("userid", u.id, "realname", u.get("realname"), "avatar", img(u.get("avatar"), base));
        for (String k : "jobTitle company domain secDomain homeCity wechat phoneNumber".split(" ")) r.put(k, u.get(k));
        for (String k : LISTS) r.put(k, u.list(k));
        boolean none = u.get("latitude").isEmpty();
        r.put("companyAddress", Json.o("addressStr", u.get("addressStr"), "addressMark", 0,
                "latitude", none ? "0" : u.get("latitude"), "longitude", none ? "0" : u.get("longitude")));
        return r;
    }

    private Map<String, Object> groupWithMembers(Group g, User me, boolean withMe, String base) {
        List<Object> members = new ArrayList<Object>();
        for (String id : g.members) if (withMe || !id.equals(me.id)) members.add(memberScore(me, user(id), base));
        return Json.o("notice", g.notice, "seqId", g.id, "leaderId", g.leader, "name", g.name,
                "noticePublishDate", g.noticeDate, "id", g.id, "avatar", img(g.avatar, base), "desc", g.desc,
                "memberScoreList", members);
    }

    private static Map<String, Object> groupSummary(Group g, User me, String base) {
        return Json.o("createDate", g.created, "leaderId", g.leader, "sequenceId", g.id, "id", g.id,
                "enterNum", g.members.contains(me.id) ? g.number : "", "name", g.name, "count", "" + g.members.size(),
                "avatar", img(g.avatar, base), "desc", g.desc);
    }

    private Map<String, Object> post(Post x, String base) {
        List<Object> pics = new ArrayList<Object>(), praise = new ArrayList<Object>(), replies = new ArrayList<Object>();
        for (String pic : x.pics) pics.add(img(pic, base));
        for (String id : x.praisers) praise.add(brief(user(id), base));
        for (String[] r : x.replies)
            replies.add(Json.o("replied", r[1], "content", r[2], "replyDate", r[3], "replier", brief(user(r[0]), base)));
        return Json.o("title", x.title, "infoType", x.infoType, "replyNumber", "" + x.replies.size(), "content", x.content,
                "id", x.id, "publishDate", x.date, "publisher", brief(user(x.publisher), base), "picList", pics,
                "praiseList", praise, "replyList", replies);
    }

    // ---- web pages ----

    /** The group relation page: "#/" shows how u relates to each member of g, "#/open" how the viewer relates to u. */
    private String relationPage(Group g, User u, User me) {
        StringBuilder s = new StringBuilder("<h3>" + esc(g.name) + "</h3><div id=\"home\" style=\"display:none\"><p>"
                + esc(u.get("realname")) + " 在本群的人脉</p><ul>");
        for (String id : g.members) {
            User o = user(id);
            if (o != u) s.append("<li>").append(esc(o.get("realname"))).append(" ").append(esc(o.get("jobTitle")))
                    .append(" 匹配指数 ").append(score(u, o)).append("<br>").append(esc(String.join("，", shared(u, o)))).append("</li>");
        }
        s.append("</ul></div><div id=\"open\" style=\"display:none\">");
        if (me == null) {
            s.append("<p>请先登录</p>");
        } else {
            s.append("<p>你与 ").append(esc(u.get("realname"))).append(" 的匹配指数 ").append(score(me, u)).append("</p><ul>");
            for (String item : shared(me, u)) s.append("<li>").append(esc(item)).append("</li>");
            s.append("</ul>");
        }
        return s.append("</div><script>document.getElementById(location.hash=='#/open'?'open':'home').style.display='block';</script>")
                .toString();
    }

    private static byte[] html(HttpExchange ex, String body) {
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body>" + body + "</body></html>").getBytes(UTF8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- upload host (Qiniu form upload) and stored files ----

    private Object upload(HttpExchange ex, byte[] body) throws Exception {
        ex.getResponseHeaders().set("X-Reqid", state.newId());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new Fail(0, 400, "not a form upload");
        Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        byte[] file = parts.get("file");
        // Only the signature and a non-empty scope are checked here. Qiniu also requires the
        // scope's bucket to exist, and rejects an upload whose key does not match a scope of the
        // form bucket:key.
        if (!validToken(text(parts.get("token")))) throw new Fail(0, 401, "bad token");
        if (file == null) throw new Fail(0, 400, "file is empty");
        CRC32 crc = new CRC32();
        crc.update(file);
        if (parts.containsKey("crc32") && Long.parseLong(text(parts.get("crc32"))) != crc.getValue())
            throw new Fail(0, 406, "crc32 not match");
        String hash = b64(MessageDigest.getInstance("SHA-1").digest(file));
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        // Any earlier file under the same key is silently replaced here. Qiniu instead refuses an
        // upload to an existing key with different content (614) unless the scope names that key.
        state.files.put(key, file);
        return Json.o("key", key, "hash", hash);
    }

    private boolean validToken(String token) {
        String[] t = token == null ? new String[0] : token.split(":");
        if (t.length != 3 || !t[0].equals(AK) || !sign(t[2]).equals(t[1])) return false;
        Map<?, ?> policy = (Map<?, ?>) Json.parse(new String(Base64.getUrlDecoder().decode(t[2]), UTF8));
        return !str(policy, "scope").isEmpty() && num(policy, "deadline") > System.currentTimeMillis() / 1000;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SK.getBytes(UTF8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object file(HttpExchange ex, String key) throws IOException {
        if (!state.files.containsKey(key) && key.matches("(user|group)_public_\\d+\\.jpg")) {
            // the preset pictures the app offers: plain coloured squares
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(key.hashCode() & 0xffffff));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            state.files.put(key, out.toByteArray());
        }
        if (!state.files.containsKey(key)) throw new Fail(0, 404, "no such file");
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        return state.files.get(key);
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] sep = ("--" + boundary).getBytes(ISO);
        for (int at = indexOf(body, sep, 0), next; at >= 0; at = next) {
            int start = at + sep.length + 2;
            next = indexOf(body, sep, start);
            if (next < 0) break;
            String part = new String(body, start, next - start, ISO);
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(head, 0)));
            if (head >= 0 && name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, start + head + 4, next - 2));
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- small helpers ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, UTF8);
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).longValue() : str(m, k).isEmpty() ? 0 : Long.parseLong(str(m, k));
    }

    private static List<?> list(Map<?, ?> m, String k) {
        return m.get(k) instanceof List ? (List<?>) m.get(k) : new ArrayList<Object>();
    }
}
