/*
 * Volley success handler for the upload-token request: it parses the body and, when the code is 0,
 * stores the token on MyApplication for UploadThread to read.
 */
package com.rennovex.matchup.util;

import android.content.Context;

import com.rennovex.matchup.analysis.TokenResponse;
import com.rennovex.matchup.base.MyApplication;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class TokenResponseListener implements Response.Listener<String> {
    final ImageUploader uploader;
    final Context context;
    TokenResponseListener(ImageUploader uploader, Context context) {
        this.uploader = uploader;
        this.context = context;
    }
    @Override
    public void onResponse(String response) {
        Logger.log("share","share---------response: "+response);
        TokenResponse responseEntity = TokenResponse.parse(response);
        // Any nonzero code leaves the previously stored token in place.
        if (responseEntity.code == 0) {
            ((MyApplication)context.getApplicationContext()).setToken(responseEntity.token);
        }
    }
}
