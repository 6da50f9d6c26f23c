/*
 * Inflates the add-voice layout through data binding and hands the binding and launch bundle to an
 * AddVoiceLock, which becomes the layout's lock variable. An AppBarLock titled with the
 * select_add_voice string is then attached to the included app bar.
 */
package com.cc.moxingvoice.ui.voice;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityAddVoiceBinding;
import com.cc.moxingvoice.lock.AddVoiceLock;
import com.cc.moxingvoice.lock.AppBarLock;

public class AddVoiceActivity extends BaseActivity{

    private ActivityAddVoiceBinding mBinding;
    private AddVoiceLock mLock;
    private AppBarLock appBarLock;

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_add_voice);
        mLock = new AddVoiceLock(this,mBinding,mBundle);
        mBinding.setLock(mLock);
        appBarLock = new AppBarLock(this,mLock,getString(R.string.select_add_voice),true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
