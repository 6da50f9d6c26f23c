/*
 * Sets up the registration screen: initBinding inflates activity_sign, creates a SignLock around
 * the binding, sets it as the layout's lock and gives the app bar a register title.
 */
package com.cc.moxingvoice.ui.login;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivitySignBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.SignLock;

public class SignActivity extends BaseActivity {

    private ActivitySignBinding mBinding;
    private SignLock mLock;
    private AppBarLock appBarLock;


    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign);
        mLock = new SignLock(this, mBinding);
        mBinding.setLock(mLock);
        // Built after mLock, which it takes as an argument.
        appBarLock = new AppBarLock(this, mLock, "注册", true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
