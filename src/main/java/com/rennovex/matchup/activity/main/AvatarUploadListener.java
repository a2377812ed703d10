/*
 * Handles the server reply to the avatar update that MeFragment posts. The reply object is turned
 * back into text, logged and parsed by ResponseResult. Only an errorCode of 0 leads to
 * MyApplication.setReady(true) and the success toast; any other code does nothing here.
 */
package com.rennovex.matchup.activity.main;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.BaseResponse;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

class AvatarUploadListener implements Response.Listener<JSONObject> {

    final MeFragment fragment;

    AvatarUploadListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        String result = response.toString();
        Logger.log("share", "share---------result: " + result);
        BaseResponse baseResponse = ResponseResult.parse(result);
        if (baseResponse.errorCode == 0) {
            // 更新globalready标识
            ((MyApplication) fragment.getActivity().getApplication()).setReady(true);
            ToastUtils.show(fragment.getActivity(), R.string.me_avatar_upload_success);
        }
    }
}
