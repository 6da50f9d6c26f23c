/*
 * Backs a general in-app browser page: it loads the "url" string from the launch bundle into the
 * bound WebView, keeps followed links inside it, and tells the host whether a back press was used
 * by WebView history.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.databinding.ActivityWebBinding;

/**
 * 通用浏览器页面
 */
public class WebLock extends BaseLock<ActivityWebBinding> {

    public WebLock(Context context, ActivityWebBinding binding) {
        super(context, binding);
    }

    public WebLock(Context context, ActivityWebBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        initWebView();
    }

    private void initWebView() {
        // mBundle must hold a "url" entry; the load is issued before the client and JavaScript
        // settings are applied.
        mBinding.webView.loadUrl(mBundle.getString("url"));
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;//返回false表示链接在当前WebView中打开
            }
        });
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Returns true when it stepped back in history, and false when there is no history left, so
     * the caller handles the back itself.
     */
    public boolean httpBack() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return false;
    }
}
