/*
 * Process-wide singleton that sets up the EaseUI chat SDK and is the shared point of contact for
 * the other helper classes. init must run first with a context: it assigns context and easeUI,
 * registers the profile and notification providers, initialises PreferenceStore and registers
 * ChatEventListener, and those collaborators later read the package-private fields. login hands
 * credentials to a LoginTask on a new thread, and logout ends any call before the SDK logout. The
 * appInited flag is set by markAppInited and cleared by LogoutCallback, both through synchronized
 * methods.
 */
package com.rennovex.matchup.activity.easechat.helper;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.util.EMLog;
import com.rennovex.matchup.util.ToastUtils;

/**
 * 聊天工具类
 */
public class ChatHelper {
    /**
     * Tag used by ChatEventListener for its log lines.
     */
    protected static final String logTag = "HuanxinHelper";
    /**
     * Assigned only when EaseUI init succeeds, so getNotifier, pushActivity and popActivity need a
     * successful init first.
     */
    EaseUI easeUI;
    Context context;
    protected EMEventListener eventListener = null;
    private boolean appInited = false;
    private boolean inCall = false;
    public boolean autoLogin;
    public boolean debugEnabled;

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static ChatHelper instance = null;

    private ChatHelper() {
    }

    //获取单例，多线程问题
    public static ChatHelper getInstance() {
        // The outer check skips locking after creation, and the inner check stops two racing
        // threads from each building an instance.
        if (instance == null) {
            synchronized (ChatHelper.class) {
                if (instance == null) {
                    instance = new ChatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * init helper
     *
     * @param context application context
     */
    public void init(Context context) {
        // When EaseUI init returns false, none of the setup below runs and context and easeUI stay
        // unset.
        if(EaseUI.getInstance().init(context)) {
            this.context = context;

            // 关闭sdk的调试模式
            EMChat.getInstance().setDebugMode(false);

            // 初始化小米推送：小米推送的APPID 和 APPKEY
            EMChatManager.getInstance().setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

            // Must be assigned before registerProviders, which calls methods on easeUI.
            easeUI = EaseUI.getInstance();

            // 注册自定义的Provider（get user profile）
            registerProviders();

            // Initialised here so that UserCache's preference-backed accessors work once init has
            // succeeded.
            PreferenceStore.init(context);

            setup();
        }
    }

    protected void registerProviders() {
        easeUI.setUserProfileProvider(new UserProfileAdapter(this));

        //通知 提示栏
        easeUI.getNotifier().setNotificationInfoProvider(new NotificationInfoAdapter(this));
    }

    protected void setup() {

        // 注册内部的Listener
        registerEventListener();
    }

    protected void onLoggedInElsewhere() {
        ToastUtils.show(context, "账号在别的设备登录--跳转未实现");
    }

    protected void onAccountRemoved() {
        ToastUtils.show(context, "账号被移除--跳转未实现");
    }

    //这里获取user信息不是通过username查找，而是按是否为当前用户返回缓存的user
    EaseUser getUserInfo(String username) {
        // Worked case: if the SDK's current user is "alice", then "alice" returns the cached
        // current user, while "bob" and "carol" both return the same cached other user.
        EaseUser user = null;
        if (username == null) {
            EMLog.d("TAG", "username is null when get user info");

        } else if (username.equals(EMChatManager.getInstance().getCurrentUser())) {//当前用户
            user = UserCache.getInstance().getCurrentUser();
        } else {//其他用户
            user = UserCache.getInstance().getOtherUser();
        }
        return user;
    }

    // 如果需要添加自定义的connect listener或者call listener或者其他listener，在这个类里注册
    protected void registerEventListener() {
        eventListener = new ChatEventListener(this);
        // Registered without an event filter, so the listener's switch decides which events it
        // handles.
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    public boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }

    /**
     * 登录E聊
     *
     * @param username
     * @param password
     */
    public void login(String username,String password) {
        // Returns at once; the outcome is reported only to LoginCallback, not to the caller.
        new Thread(new LoginTask(this,username,password)).start();
    }

    /**
     * 退出登录
     *
     * @param unbindDeviceToken 是否解绑设备token
     * @param callback          callback
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // endCurrentCall swallows any exception, so logout goes ahead even when no call can be
        // ended.
        endCurrentCall();//结束当前的通话

        // LogoutCallback clears appInited on success and then forwards each event to the given
        // callback.
        EMChatManager.getInstance().logout(unbindDeviceToken, new LogoutCallback(this,callback));
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    void endCurrentCall() {
        try {
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Calls the SDK's setAppInited at most once until clearAppInited resets the flag after a
     * logout.
     */
    synchronized public void markAppInited() {
        if (!appInited) {
            EMChat.getInstance().setAppInited();
            appInited = true;
        }

    }

    synchronized void clearAppInited() {
        appInited = false;// 清除appInited标记
    }

    public void pushActivity(Activity activity) {
        // ChatActivity pushes itself here on resume; ChatEventListener checks this foreground
        // state before notifying.
        easeUI.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        easeUI.popActivity(activity);
    }

    public interface StatusCallback {
        void onResult(boolean ok);

    }
}
