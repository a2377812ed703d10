/*
 * On a failed friend request list call, logs the error and closes the loading dialog; the request
 * adapter keeps whatever it already held.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyNewFriendsErrorListener implements Response.ErrorListener {
	final MyNewFriendsActivity activity;
	
    MyNewFriendsErrorListener(MyNewFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onErrorResponse(VolleyError e) {
        Log.e("share", "share----VolleyError: " + e.toString());
        activity.removeLoadingDialog();
    }
};
