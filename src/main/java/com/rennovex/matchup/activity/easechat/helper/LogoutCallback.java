/*
 * Wraps a caller's logout callback. On success it first clears ChatHelper's appInited flag, so the
 * next markAppInited calls the SDK again, then forwards the event. The caller's callback may be
 * null, and each event is forwarded only when it is present.
 */
package com.rennovex.matchup.activity.easechat.helper;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {

    final ChatHelper helper;
    final EMCallBack callback;

    LogoutCallback(ChatHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        helper.clearAppInited();// 清除appInited标记
        if (callback != null) {
            callback.onSuccess();
        }

    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }

    }
}
