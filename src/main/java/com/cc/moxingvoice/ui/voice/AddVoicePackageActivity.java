/*
 * Builds the add-voice-package screen from data binding, an AddVoicePackageLock holding the screen
 * logic, and an app bar with a back icon and a "done" text action wired to ACTION_BACK and
 * ACTION_SAVE_VOICE_PACKAGE. init then retitles the bar when the launch bundle asks for edit mode.
 */
package com.cc.moxingvoice.ui.voice;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityAddVoicePackageBinding;
import com.cc.moxingvoice.lock.AddVoicePackageLock;
import com.cc.moxingvoice.lock.AppBarLock;

public class AddVoicePackageActivity extends BaseActivity{

    private ActivityAddVoicePackageBinding mBinding;
    private AddVoicePackageLock mLock;
    private AppBarLock appBarLock;

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_add_voice_package);
        mLock = new AddVoicePackageLock(this,mBinding,mBundle);
        mBinding.setLock(mLock);
        appBarLock = new AppBarLock(this,mLock,getString(R.string.add_voice_package),R.drawable.back,0,"",getString(R.string.done),AppBarLock.ACTION_BACK,AppBarLock.ACTION_SAVE_VOICE_PACKAGE);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {
        // A missing bundle or an absent "edit" flag keeps the add title.
        if (mBundle != null && mBundle.getBoolean("edit")){
            appBarLock.setTitle(getString(R.string.edit_voice_package));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request or result code, is passed to the lock before the
        // superclass handling; the activity filters none.
        mLock.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
