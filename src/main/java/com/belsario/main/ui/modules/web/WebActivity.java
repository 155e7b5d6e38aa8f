/*
 * Screen that shows a title and loads a server page in an embedded WebView with JavaScript
 * enabled. Links open inside the same WebView, and Back walks the page history before leaving the
 * screen.
 */
package com.belsario.main.ui.modules.web;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.ui.base.BaseActivity;

/**
 * 网页: 参数 url、title, 可选 pro_code、signal
 */
public class WebActivity extends BaseActivity {

    public String url;
    public String title;
    public String proCode;
    public String signal;
    public TextView mTvTitle;
    public WebView mWebView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
        proCode = bundle.getString("pro_code");
        signal = bundle.getString("signal");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTvTitle = (TextView) findViewById(R.id.tv_web_title);
        mWebView = (WebView) findViewById(R.id.web_view);
        mTvTitle.setText(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // With no url the page stays blank. The url is passed through Config.toServer before
        // loading.
        if (url != null) {
            mWebView.loadUrl(Config.toServer(this, url));
        }
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page first. The screen closes only when there is no history
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
