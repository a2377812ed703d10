/*
 * Parses the visitors reply with Gson and, when its error code is 0, adds the visitors to
 * VisitorsActivity's adapter. The loading dialog and the refresh spinner are cleared either way.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.VisitorEntity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class VisitorsResponseListener implements Response.Listener<String> {

    final VisitorsActivity activity;

    VisitorsResponseListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.info("share", "share---------result: " + result);
        activity.removeLoadingDialog();
        Gson gson = new Gson();
        VisitorEntity visitorEntity = gson.fromJson(result,VisitorEntity.class);
        if (visitorEntity.getResult().getErrCode() == 0){
            activity.adapter.addAll(visitorEntity.getData());
        }
        // The refresh layout may be absent, so it is null-checked before the spinner is stopped.
        if (activity.refreshLayout != null)
            activity.refreshLayout.setRefreshing(false);
    }
}
