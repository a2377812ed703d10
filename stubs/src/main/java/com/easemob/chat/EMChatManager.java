// Stand-in for the EaseMob chat SDK's EMChatManager: a small client of the server replacement's chat relay
// (System property app.server): login, send, and a poll every second while logged in; callbacks and
// events arrive on the main looper. Like the SDK it keeps the logged-in user across process starts (in
// its own preferences, read again by init at start); conversations are kept in memory.
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    // 守护线程：不阻止 JVM（Robolectric 下运行时）退出
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "chat");
            thread.setDaemon(true);
            return thread;
        }
    });
    // 监听器 -> 关心的事件（null 表示全部）
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    // 只在主线程读写
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private SharedPreferences prefs;
    private volatile String currentUser;
    private ScheduledFuture<?> polling;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            String user = currentUser;
            if (user == null) {
                return;
            }
            try {
                JSONArray data = request("chat/poll/" + URLEncoder.encode(user, "UTF-8") + "/", null).optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    final EMMessage message = EMMessage.fromJson(data.getJSONObject(i));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            receive(message);
                        }
                    });
                }
            } catch (Exception e) {
                // 中继暂时不可达：下一轮再取
            }
        }
    };

    public static EMChatManager getInstance() {
        return instance;
    }

    // 启动时（EMChat.init）接着上次保存的登录收消息；轮询一直在跑，没有登录用户时什么也不做
    void init(Context context) {
        prefs = context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
        if (polling == null) {
            polling = executor.scheduleWithFixedDelay(poll, 0, 1, TimeUnit.SECONDS);
        }
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject result = request("chat/login/",
                            new JSONObject().put("username", username).put("password", password)).getJSONObject("result");
                    if (result.getInt("errCode") == 0) {
                        currentUser = username;
                        prefs.edit().putString("user", username).commit();
                    }
                    answer(callback, result.getInt("errCode"), result.optString("errMsg"));
                } catch (Exception e) {
                    answer(callback, -1, e.toString());
                }
            }
        });
    }

    /**
     * The unbindDeviceToken flag is ignored and the callback always gets onSuccess, while EaseMob
     * unbinds the token and can report an error.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        currentUser = null;
        prefs.edit().remove("user").commit();
        post(new Runnable() {
            @Override
            public void run() {
                conversations.clear();
                callback.onSuccess();
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        getConversation(message.getTo()).getAllMessages().add(message);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject result = request("chat/send/", message.toJson()).getJSONObject("result");
                    answer(callback, result.getInt("errCode"), result.optString("errMsg"));
                } catch (Exception e) {
                    answer(callback, -1, e.toString());
                }
            }
        });
    }

    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    // 会话只在内存中，无需加载
    public void loadAllConversations() {
    }

    public void registerEventListener(EMEventListener listener) {
        listeners.put(listener, null);
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public void setMipushConfig(String appId, String appKey) {
    }

    // 没有音视频通话
    public void endCall() {
    }

    /**
     * Every polled text message raises EventNewMessage, never EventOfflineMessage with a list as
     * EaseMob gives for messages queued while logged out, and listeners run on the main looper
     * rather than on an SDK thread as in EaseMob.
     */
    private void receive(EMMessage message) {
        EMNotifierEvent.Event event = EMNotifierEvent.Event.EventNewCMDMessage;
        if (message.getType() == EMMessage.Type.TXT) {
            getConversation(message.getFrom()).getAllMessages().add(message);
            event = EMNotifierEvent.Event.EventNewMessage;
        }
        for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : new ArrayList<Map.Entry<EMEventListener, List<EMNotifierEvent.Event>>>(listeners.entrySet())) {
            if (entry.getValue() == null || entry.getValue().contains(event)) {
                entry.getKey().onEvent(new EMNotifierEvent(event, message));
            }
        }
    }

    /**
     * Callbacks run on the main looper here and onProgress is never called, whereas EaseMob calls
     * EMCallBack from its own worker threads.
     */
    private void answer(final EMCallBack callback, final int code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static JSONObject request(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server", "http://localhost:8080/") + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        try {
            return new JSONObject(scanner.next());
        } finally {
            scanner.close();
        }
    }
}
