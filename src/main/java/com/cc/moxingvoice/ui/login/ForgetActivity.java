/*
 * Sets up the forgot-password screen: initBinding inflates activity_forget through data binding,
 * binds a ForgetLock to the layout and gives the included app bar an AppBarLock titled with the
 * screen name.
 */
package com.cc.moxingvoice.ui.login;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityForgetBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.ForgetLock;

public class ForgetActivity extends BaseActivity {

    private ActivityForgetBinding mBinding;
    private ForgetLock mLock;
    private AppBarLock appBarLock;


    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget);
        mLock = new ForgetLock(this, mBinding);
        mBinding.setLock(mLock);
        // mLock must already exist here because the app bar lock receives it.
        appBarLock = new AppBarLock(this, mLock, "忘记密码", true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
