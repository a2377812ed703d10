package com.rennovex.matchup.util;

import com.g.a.c.p;
import com.g.a.d.o;

import org.json.JSONObject;

import mobile.framework.utils.tools.Logger;

class UploadCompletionListener implements o {
    final ImageUploader uploader;
    UploadCompletionListener(ImageUploader uploader) {
        this.uploader = uploader;
    }
    @Override
    public void a(String key, p info, JSONObject response) {
        Logger.log("share", "share------qinniu---isOK: " + info.c());
        if (info.c()) {
            // Exactly one callback per upload; failure is reported as an empty key.
            uploader.callback.onUploaded(key);
        } else {
            uploader.callback.onUploaded("");
        }
    }
}
