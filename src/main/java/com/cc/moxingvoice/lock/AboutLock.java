/*
 * Backs the about screen. init does nothing, and the only action opens WebActivity on a fixed
 * page.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.databinding.ActivityAboutBinding;
import com.cc.moxingvoice.ui.other.WebActivity;

/**
 * 关于我们
 */
public class AboutLock extends BaseLock<ActivityAboutBinding> {

    public AboutLock(Context context, ActivityAboutBinding binding) {
        super(context, binding);
    }

    public AboutLock(Context context, ActivityAboutBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {

    }

    /**
     * Puts MyUrl.MY_YOU_KU under the "url" key and starts WebActivity with it; the clicked view is
     * ignored.
     */
    public void toYouKu(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", MyUrl.MY_YOU_KU);
        startActivity(WebActivity.class, bundle);
    }
}
