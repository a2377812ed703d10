/*
 * Process-wide state and start-up for the app. attachBaseContext installs MultiDex first, then
 * onCreate sets up chat, push, the update check, the image loader, the Volley queue and finally
 * the upload token fetch that needs that queue. The rest of the class holds shared values (login
 * flag, token, user id, location, active count and two status flags), which are changed only
 * through their plain setters, and a helper that finds the current process name.
 */
package com.rennovex.matchup.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.util.ImageUploader;

import java.util.LinkedList;
import java.util.List;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {

    private List<Activity> activities = new LinkedList<Activity>();
    /**
     * These flags keep their defaults until some caller sets them; nothing in this class changes
     * them by itself.
     */
    private boolean loggedIn = false;
    private boolean initialized = false;
    private boolean ready = false;
    private String token;
    private String userId;
    private AMapLocation location;
    public RequestQueue requestQueue;
    /**
     * A counter with no logic here; callers read it and write it back whole through the getter and
     * setter.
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

    public String getLoginUserId() {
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

    /**
     * Returns null if called before onCreate has built the queue.
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex in attachBaseContext, before onCreate runs, so classes in secondary
        // dex files can be loaded from the start.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChatHelper.getInstance().init(this);

        JPushInterface.init(this);
        JPushInterface.resumePush(getApplicationContext());
        com.xiaomi.market.sdk.XiaomiUpdateAgent.update(this);

        initImageLoader(this);

        // Must be created before the token fetch on the next line, which is handed this queue.
        requestQueue = Volley.newRequestQueue(this);

        new ImageUploader().fetchQiniuToken(this, requestQueue);
    }

    private static void initImageLoader(Context context) {
        // Default display options: no memory caching, disk caching on, in-sample scaling, and
        // RGB_565 bitmaps (2 bytes per pixel instead of 4).
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // A thread pool of 2 and a disk cache capped at 50 * 1024 * 1024 = 52,428,800 bytes and
        // 100 files, with file names taken from an MD5 hash of each image URL.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .threadPoolSize(2)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheFileCount(100)
                .memoryCacheSizePercentage(13)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Scans the running processes for the one whose pid matches this process and returns its name,
     * or null if none matches.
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
