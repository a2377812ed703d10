/*
 * Volley error handler for the upload-token request; it only logs the error, so any token already
 * on MyApplication stays as it was.
 */
package com.rennovex.matchup.util;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TokenErrorListener implements Response.ErrorListener {
    final ImageUploader uploader;
    TokenErrorListener(ImageUploader uploader) {
        this.uploader = uploader;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: "+error.toString());
    }
}
