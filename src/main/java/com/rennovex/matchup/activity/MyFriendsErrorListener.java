/*
 * On a failed friends request, closes the loading dialog and still lets the handler build the
 * list.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyFriendsErrorListener implements Response.ErrorListener {
	final MyFriendsActivity activity;
	
    MyFriendsErrorListener(MyFriendsActivity activity) {
		this.activity=activity;
	}
	
	@Override
    public void onErrorResponse(VolleyError e) {
        Log.e("share", "share----VolleyError: " + e.toString());
        activity.removeLoadingDialog();
        // All-zero section counts, one per index letter, give the indexer an empty layout before
        // message 1 asks the handler to set up the list.
        activity.sectionPositions = new int[activity.indexLetters.length];
        activity.handler.sendEmptyMessage(1);
    }
};
