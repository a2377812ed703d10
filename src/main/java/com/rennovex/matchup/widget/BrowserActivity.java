/*
 * In onCreate it enables JavaScript and keeps navigation inside the WebView. When isAddCookie is
 * true, it first sets the stored cookie string for ApiConfig.BASE_URL in the app-wide
 * CookieManager, then loads the url extra.
 */
package com.rennovex.matchup.widget;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;

import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.config.ApiConfig;

/**
 * 内置浏览器
 *
 * <ul>
 * Intent Extras
 * <li>url: String -- 要打开的网址</li>
 * <li>isAddCookie: boolean -- 是否带上登录的cookie</li>
 * </ul>
 */
public class BrowserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        WebView webView = (WebView) findViewById(R.id.browser_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getBooleanExtra("isAddCookie", false)) {
            // Must run before loadUrl so the first request already carries the cookie. The cookie
            // stays in the app-wide cookie store after this screen closes.
            CookieManager.getInstance().setCookie(ApiConfig.BASE_URL, PrefsUtils.getString(this, "cookie"));
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
