/*
 * Shows the about screen: initBinding inflates activity_about, binds an AboutLock built from the
 * activity and binding, and gives the included app bar an AppBarLock titled for this screen.
 */
package com.cc.moxingvoice.ui.other;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityAboutBinding;
import com.cc.moxingvoice.lock.AboutLock;
import com.cc.moxingvoice.lock.AppBarLock;

/*******************************************************************************
 * description: 关于我们
 *
 ******************************************************************************/

public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding mBinding;
    private AboutLock mLock;
    private AppBarLock appBarLock;


    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        mLock = new AboutLock(this, mBinding);
        mBinding.setLock(mLock);
        // Uses the short constructor with a title and a true flag, like the login screens; mLock
        // is passed in, so it is created first.
        appBarLock = new AppBarLock(this, mLock, "关于", true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
