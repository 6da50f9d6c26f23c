/*
 * Text-to-speech screen: binds activity_tts, gives the binding and launch bundle to a TtsLock used
 * as the layout's lock variable, and attaches an app bar titled "文字转语音" through the same boolean
 * AppBarLock constructor.
 */
package com.cc.moxingvoice.ui.voice;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityTtsBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.TtsLock;

public class TtsActivity extends BaseActivity{

    private ActivityTtsBinding mBinding;
    private TtsLock mLock;
    private AppBarLock appBarLock;

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_tts);
        mLock = new TtsLock(this,mBinding,mBundle);
        mBinding.setLock(mLock);
        appBarLock = new AppBarLock(this,mLock,"文字转语音",true);
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
