/*
 * Runs the recording screen. initBinding inflates activity_record through data binding, builds a
 * RecordLock from the binding and mBundle, and builds an app bar titled 录音 that works with that
 * lock. All screen behaviour is left to the lock.
 */
package com.cc.moxingvoice.ui.voice;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityRecordBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.RecordLock;

public class RecordActivity extends BaseActivity{

    private ActivityRecordBinding mBinding;
    private RecordLock mLock;
    private AppBarLock appBarLock;

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_record);
        mLock = new RecordLock(this,mBinding,mBundle);
        mBinding.setLock(mLock);
        appBarLock = new AppBarLock(this,mLock,"录音",true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        // The lock is cleaned up before the base class tears the activity down.
        mLock.onDestroy();
        super.onDestroy();
    }
}
