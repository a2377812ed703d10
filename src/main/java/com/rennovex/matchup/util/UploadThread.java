/*
 * Background thread that performs one upload: it reads the saved token, compresses the bitmap and
 * hands the bytes to ImageUploader.uploadBytes under a fresh key.
 */
package com.rennovex.matchup.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.UserInfo;

import mobile.framework.utils.common.ImageOptionsUtil;

class UploadThread extends Thread {
    final ImageUploader uploader;
    final Context context;
    final Bitmap bitmap;
    final String keyPrefix;
    UploadThread(ImageUploader uploader, Context context, Bitmap bitmap, String keyPrefix) {
        super();
        this.uploader = uploader;
        this.context = context;
        this.bitmap = bitmap;
        this.keyPrefix = keyPrefix;
    }
    @Override
    public void run() {
        super.run();
        // Read at run time, so the token response must have arrived first; otherwise whatever
        // token is stored at that moment is used.
        String qiniuToken = ((MyApplication) context.getApplicationContext()).getToken();
        byte[] data = ImageOptionsUtil.compressToBytes(bitmap);
        String userId = UserInfo.getUserId(context);
        long now = System.currentTimeMillis();
        // The key is the prefix, user id, a dash and the current millisecond: prefix "avatar_" and
        // user 42 give "avatar_42-" followed by the time.
        String key = keyPrefix + userId + "-" + now;
        uploader.uploadBytes(data, key, qiniuToken);
    }
}
