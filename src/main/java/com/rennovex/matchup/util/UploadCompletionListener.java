/*
 * Qiniu completion handler that turns each upload result into one call of the ImageUploader's
 * callback, passing the key on success and an empty string on failure.
 */
package com.rennovex.matchup.util;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;

class UploadCompletionListener implements UpCompletionHandler {
    final ImageUploader uploader;
    UploadCompletionListener(ImageUploader uploader) {
        this.uploader = uploader;
    }
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Logger.log("share", "share------qinniu---isOK: " + info.isOK());
        if (info.isOK()) {
            // The callback field must be set by now, or this call throws a NullPointerException.
            uploader.callback.onUploaded(key);
        } else {
            uploader.callback.onUploaded("");
        }
    }
}
