/*
 * Shows a forum in the binding's WebView: init first loads a fixed address, then asks the server
 * for the forum URL and, on a 200 reply, clears the history and loads that URL instead. The
 * WebViewClient keeps link navigation inside the WebView, and JavaScript is enabled for the pages.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.Connection;
import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.databinding.FragmentForumBinding;
import com.cc.moxingvoice.response.GetUrlResponse;

import java.util.HashMap;

public class ForumLock extends BaseLock<FragmentForumBinding> {
    public ForumLock(Context context, FragmentForumBinding binding) {
        super(context, binding);
    }

    public ForumLock(Context context, FragmentForumBinding binding, Bundle savedInstanceState) {
        super(context, binding, savedInstanceState);
    }

    @Override
    protected void init() {
        initWebView();
        getUrl();
    }

    private void initWebView() {
        mBinding.webView.loadUrl("http://voice-forum.example/");
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the clicked link itself instead of passing
                // it to another app.
                return false;
            }
        });
        //启用支持javascript的属性
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    private void getUrl() {
        HashMap<String, Object> params = new HashMap<>();
        Connection.getInstance().post(GetUrlResponse.class, MyUrl.GET_FORUM_URL,
                params, new Connection.ResponseListener() {
                    @Override
                    public void tryReturn(int flag, Object object) {
                        GetUrlResponse response = (GetUrlResponse) object;
                        // Any flag other than 200 leaves the fixed initial page showing.
                        switch (flag) {
                            case 200:
                                // History is cleared before loading the server's URL.
                                mBinding.webView.clearHistory();
                                mBinding.webView.loadUrl(response.getData().getUrl());
                                break;
                        }
                    }
                });
    }
}
