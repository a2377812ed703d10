package com.rennovex.matchup.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.g.a.d.a_2;
import com.g.a.d.h;
import com.g.a.d.r;
import com.g.a.d.z;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.RequestQueue;
import mobile.framework.utils.volley.toolbox.StringRequest;

public class ImageUploader {

    public interface UploadCallback {
        void onUploaded(String key);
    }

    /**
     * Must be set before any upload completes, because the completion listener calls it without a
     * null check.
     */
    UploadCallback callback;

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void fetchQiniuToken(Context context, RequestQueue requestQueue) {
        String urlStr = ApiConfig.baseUrl + "v0/qiniu/token/";
        // Method 0 is GET. The token is stored on the application object, not here, and is read
        // later by UploadThread.
        StringRequest request = new StringRequest(0, urlStr, new TokenResponseListener(this, context), new TokenErrorListener(this));
        requestQueue.add(request);
    }

    /**
     * Use only after fetchQiniuToken has succeeded. Otherwise the thread reads whatever token the
     * application holds.
     */
    public void uploadBitmapInBackground(String key, Context context, Bitmap bitmap) {
        final UploadThread thread = new UploadThread(this, context, bitmap, key);
        thread.start();
    }

    public void uploadBytes(byte[] data, String key, String token) {
        a_2 uploadConfig = new a_2.a_3().b(1024*256).c(1024*512).d(10).e(60).a((h)null).a(z.a).a();
        r uploadManager = new r(uploadConfig);
        uploadManager.a(data, key, token, new UploadCompletionListener(this), null);
    }

}
