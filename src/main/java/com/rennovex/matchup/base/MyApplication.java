package com.rennovex.matchup.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import cn.jpush.android.b.f;

import com.amap.api.location.AMapLocation;
import com.e.a.a.b.a.h;
import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.util.ImageUploader;

import java.util.LinkedList;
import java.util.List;

import mobile.framework.utils.volley.RequestQueue;
import mobile.framework.utils.volley.toolbox.Volley;

/**
 * Process-wide state shared by every screen: login flags, session token, user id, last location
 * and the one request queue that activities and fragments read in their onCreate.
 */
public class MyApplication extends Application {

    private List<Activity> activities = new LinkedList<Activity>();
    private boolean loggedIn = false;
    private boolean initialized = false;
    private boolean ready = false;
    private String token;
    private String userId;
    private AMapLocation location;
    public RequestQueue requestQueue;
    /**
     * Changed only through setActiveCount; nothing in this class counts up or down.
     */
    private int activeCount = 0;

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int i) {
        activeCount = i;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String t) {
        token = t;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation loc) {
        location = loc;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes from secondary dex
        // files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChatHelper.getInstance().init2(this);

        f.a(this);
        f.b(getApplicationContext());
        com.xiaomi.market.sdk.c_2.a(this);

        initImageLoader(this);

        // getRequestQueue returns null until this line runs. The token fetch below uses this same
        // queue, so it must stay after this line.
        requestQueue = Volley.newRequestQueue(this);

        new ImageUploader().fetchQiniuToken(this, requestQueue);
    }

    private static void initImageLoader(Context context) {
        com.e.a.b.c_2 options = new com.e.a.b.c_2.a_2()
                .b(false).c(true)
                .a(com.e.a.b.a.d_2.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .d();

        // The byte sizes work out to 2 * 1024 * 1024 = 2,097,152 and 50 * 1024 * 1024 =
        // 52,428,800.
        e_2 config = new e_2.a_2(context)
                .a(480, 800)
                .a(new com.e.a.a.b.a.f(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .a(2)
                .b(3)
                .a()
                .e(50 * 1024 * 1024)
                .a(new com.e.a.a.a.b.c_2())
                .g(100)
                .d(13)
                .a(new h())
                .a(options)
                .c();

        d_2.a().a(config);
    }

    /**
     * Returns the name of the running process whose pid matches this one, or null if none matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public void setInitialized(boolean b) {
        initialized = b;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setReady(boolean b) {
        ready = b;
    }

    public boolean isReady() {
        return ready;
    }
}
