/*
 * Wraps one SDK client, registered under the app id when it is built. It checks that the client
 * app is installed, starts a sign-in, or shares a link to a chat. Both requests only hand off to
 * the other app, and the sign-in answer comes back through WXEntryActivity, not through this
 * class.
 */
package com.rennovex.matchup.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.rennovex.matchup.constants.AppConstants;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录和分享。登录结果由WXEntryActivity接收。
 */
public class WechatHelper {

    private IWXAPI api;

    public WechatHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId, true);
        api.registerApp(AppConstants.wxAppId);
    }

    public boolean isWechatInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * 发起微信登录授权
     */
    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = AppConstants.wxScope;
        // The state value is always the same constant, and it is sent with the request.
        req.state = AppConstants.loginStateName;
        api.sendReq(req);
    }

    /**
     * 分享网页给微信好友
     */
    public void shareWebpage(Bitmap thumb, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // The thumbnail bitmap is set on the message here rather than kept as a reference to the
        // bitmap.
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Sends to a chat session rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
