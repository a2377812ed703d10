// Stands in for the WeChat SDK (com.tencent.mm.sdk). There is no WeChat app here: "installed" is the
// system property wechat.installed (default "true"); a sign-in request is answered at once with the
// code in the system property wechat.code (default "wechat-code"), delivered to the app's
// wxapi.WXEntryActivity as WeChat would; shares are recorded in the static list shares.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    public static final List<SendMessageToWX.Req> shares = new ArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true in this stub, unlike the SDK, which can report a failed registration
                // with false.
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return Boolean.parseBoolean(System.getProperty("wechat.installed", "true"));
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req) {
                    shares.add((SendMessageToWX.Req) req);
                } else if (req instanceof SendAuth.Req) {
                    Intent intent = new Intent();
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("_wxapi_sendauth_resp_code", System.getProperty("wechat.code", "wechat-code"));
                    context.startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_sendauth_resp_code")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_code");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
