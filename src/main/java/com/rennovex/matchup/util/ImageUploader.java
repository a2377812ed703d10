/*
 * Uploads bitmaps to Qiniu storage in two separate steps. fetchQiniuToken asks the backend for an
 * upload token, and TokenResponseListener saves it on MyApplication. uploadBitmapInBackground then
 * starts an UploadThread that reads that saved token, compresses the bitmap, builds a key and
 * calls uploadBytes. UploadCompletionListener reports the outcome through the callback, so the
 * token must be fetched and the callback set before an upload finishes.
 */
package com.rennovex.matchup.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import mobile.framework.utils.config.ApiConfig;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public class ImageUploader {

    public interface UploadCallback {
        void onUploaded(String key);
    }

    /**
     * Read by UploadCompletionListener, so it must be set before an upload completes.
     */
    UploadCallback callback;

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void fetchQiniuToken(Context context, RequestQueue requestQueue) {
        String urlStr = ApiConfig.BASE_URL + "v0/qiniu/token/";
        // The token is stored on the application object, not here, and is read
        // later by UploadThread.
        StringRequest request = new StringRequest(Request.Method.GET, urlStr, new TokenResponseListener(this, context), new TokenErrorListener(this));
        requestQueue.add(request);
    }

    public void uploadBitmapInBackground(String keyPrefix, Context context, Bitmap bitmap) {
        final UploadThread thread = new UploadThread(this, context, bitmap, keyPrefix);
        thread.start();
    }

    public void uploadBytes(byte[] data, String key, String token) {
        // 256 KB chunks, a 512 KB put threshold, and 10 s connect and 60 s response timeouts; both
        // zone addresses point at the app's base URL.
        Configuration uploadConfig = new Configuration.Builder().chunkSize(1024*256).putThreshhold(1024*512).connectTimeout(10).responseTimeout(60).recorder(null).zone(new Zone(new ServiceAddress(ApiConfig.BASE_URL), new ServiceAddress(ApiConfig.BASE_URL))).build();
        UploadManager uploadManager = new UploadManager(uploadConfig);
        uploadManager.put(data, key, token, new UploadCompletionListener(this), null);
    }

}
