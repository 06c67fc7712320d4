/*
 * Titles the bar and loads a URL into the layout's WebView. Subclasses can override initView and
 * call show with fixed values instead of the title and url extras.
 */
package com.jalvadex.lib.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.web_layout;
    }

    @Override
    protected void initView() {
        show(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
    }

    void show(CharSequence title, String url) {
        titleBar.setTitle(title);
        WebView webView = (WebView) findView(R.id.web_view);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

}
