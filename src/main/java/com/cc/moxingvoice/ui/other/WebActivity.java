/*
 * Shows a web page screen: initBinding binds a WebLock built with the activity bundle, and
 * onKeyDown routes the back key to the lock so it walks back through WebView history first and
 * closes the activity only when none is left. No app bar lock is created, so appBarLock stays
 * null.
 */
package com.cc.moxingvoice.ui.other;

import android.databinding.DataBindingUtil;
import android.view.KeyEvent;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityWebBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.WebLock;

/*******************************************************************************
 * description: WebView
 *
 ******************************************************************************/

public class WebActivity extends BaseActivity {

    private ActivityWebBinding mBinding;
    private WebLock mLock;
    private AppBarLock appBarLock;


    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        // mBundle is passed to the WebLock, so the arguments this activity was started with reach
        // it.
        mLock = new WebLock(this, mBinding, mBundle);
        mBinding.setLock(mLock);

    }

    @Override
    protected void init() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean back = mLock.httpBack();//当webView history不空时，返回键回到上一页间
            if (!back) {
                finish();
            }
            // Returns false without calling super, so super.onKeyDown never sees the back key;
            // goBack or finish has already run.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
