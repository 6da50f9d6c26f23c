/*
 * Sets up the login screen: initBinding inflates activity_login, builds a LoginLock from the
 * activity and binding, exposes it to the layout and attaches an app bar titled for login.
 */
package com.cc.moxingvoice.ui.login;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityLoginBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.LoginLock;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding mBinding;
    private LoginLock mLock;
    private AppBarLock appBarLock;


    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mLock = new LoginLock(this, mBinding);
        mBinding.setLock(mLock);
        // The app bar lock is given mLock, so the LoginLock has to be created first.
        appBarLock = new AppBarLock(this, mLock, "登录", true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
