/*
 * Shared base for the app's screens, set up in onCreate with a tinted translucent status bar, the
 * keyboard service and the Volley queue and image loader held by the application. Permission
 * requests store per-request-code callbacks that onRequestPermissionsResult later runs, and a
 * single stored loading dialog is replaced on each show. Analytics are told about each resume and
 * pause, and a destroyed screen is removed from ActivityStack.
 */
package com.rennovex.matchup.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ActivityStack;
import com.rennovex.matchup.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.RequestQueue;

public class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate, so subclasses can refer to the activity from inner classes.
     */
    public Activity mActivity;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    protected com.readystatesoftware.systembartint.SystemBarTintManager tintManager;
    protected InputMethodManager inputMethodManager;

    /**
     * Keyed by request code; entries are never removed, and a later request with the same code
     * replaces the stored callback.
     */
    private Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
    private Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();
    /**
     * The most recent loading dialog; it stays set after close and is replaced by the next show
     * call.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // On KitKat and later the translucent status bar is given a fixed tint colour through
        // SystemBarTintManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor("#33cb99"));
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The cast requires the app's Application class to be MyApplication, and the queue is the
        // one it creates in its own onCreate.
        requestQueue = ((MyApplication) getApplication()).getRequestQueue();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Runs allowableRunnable at once when the permission is already held or the device is below
     * Android M; otherwise it asks the system and defers both callbacks to
     * onRequestPermissionsResult under requestCode.
     */
    protected void requestPermission(int requestCode, String permission, Runnable allowableRunnable, Runnable disallowableRunnable) {
        if (allowableRunnable != null) {
            allowablePermissionRunnables.put(requestCode, allowableRunnable);
        } else {
            // The grant callback is mandatory because onRequestPermissionsResult runs it without a
            // null check.
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        if (disallowableRunnable != null) {
            disallowablePermissionRunnables.put(requestCode, disallowableRunnable);
        }
        // Below Android M permissions are granted at install time, so the grant callback runs
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                allowableRunnable.run();
            }
        } else {
            allowableRunnable.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because requestPermission always asks for exactly one
        // permission; an empty array, as when the request is cancelled, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            allowablePermissionRunnables.get(requestCode).run();
        } else {
            // The denial callback is optional
            Runnable disallowableRunnable = disallowablePermissionRunnables.get(requestCode);
            if (disallowableRunnable != null) {
                disallowableRunnable.run();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is paired with the onPause report below so the analytics can measure time on
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen leaves ActivityStack, however it was closed.
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * 显示Loading对话框
     */
    public void showLoadingDialog() {
        // Each call closes the stored dialog before replacing it, so at most one is showing.
        removeLoadingDialog();
        // CustomProgressDialog is the style resource for every loading dialog, in both overloads.
        dialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

    /**
     * 显示Loading对话框
     */
    public void showLoadingDialog(String msg) {
        removeLoadingDialog();
        dialog = new LoadingDialog(this, R.style.CustomProgressDialog, msg);
        dialog.show();
    }

    /**
     * 取消Loading对话框
     */
    public void removeLoadingDialog() {
        // Nothing happens when no dialog has been shown yet.
        if (dialog != null) {
            dialog.close();
        }
    }
}
