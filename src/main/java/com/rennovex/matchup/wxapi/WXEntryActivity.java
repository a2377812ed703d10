/*
 * Handles the result of a WeChat sign-in request. The SDK delivers it to onResp. A successful auth
 * code is posted to the backend with Volley, and the outcome goes out as a local broadcast before
 * the activity closes. The two listener classes call back into sendLoginResult, so every path
 * after onResp ends in a broadcast and finish().
 */
package com.rennovex.matchup.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.constants.AppConstants;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import mobile.framework.utils.config.ApiConfig;

/**
 * 接收微信授权结果：用授权码登录，再把结果广播给LoginChooseActivity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK cannot handle closes the activity at once, and no broadcast is sent.
        if (!WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancel, denial and any other response type all broadcast a failure with no JSON.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            sendLoginResult(false, null);
        }
    }

    private void login(String code) {
        String url = ApiConfig.BASE_URL + "wechat/auth/applogin/";
        JSONObject postData = new JSONObject();
        try {
            postData.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs asynchronously on the inherited requestQueue. The activity stays open
        // until one of the two listeners calls sendLoginResult.
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, postData,
                new WXEntryLoginResponseListener(this), new WXEntryLoginErrorListener(this)));
    }

    /**
     * 广播登录结果，然后关闭
     */
    final void sendLoginResult(boolean success, String json) {
        // LocalBroadcastManager delivers only inside this app's process. json is null on every
        // failure path except a server reply with a nonzero errCode, which still carries the
        // reply.
        Intent intent = new Intent(AppConstants.wxLoginAction);
        intent.putExtra(AppConstants.wxStateKey, success);
        intent.putExtra(AppConstants.wxSuccessJsonKey, json);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
