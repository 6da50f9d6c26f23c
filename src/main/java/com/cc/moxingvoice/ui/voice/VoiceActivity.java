/*
 * Lists voices through a VoiceLock bound to activity_voice. Bundles flagged "assets" get a plain
 * app bar, others a back icon and a "manage" action wired to ACTION_VOICE_MANAGE, and the bundle's
 * "title" then replaces the bar title. Each resume refreshes the list, destroy is forwarded to the
 * lock, and a touch outside the add-type panel hides it.
 */
package com.cc.moxingvoice.ui.voice;

import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityVoiceBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.VoiceLock;

public class VoiceActivity extends BaseActivity{

    private ActivityVoiceBinding mBinding;
    private AppBarLock appBarLock;
    private VoiceLock mLock;

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_voice);
        mLock = new VoiceLock(this,mBinding,mBundle);
        mBinding.setLock(mLock);
        // The bundle is read here and in init without a null check, so callers must always pass
        // one.
        if (mBundle.getBoolean("assets")){
            appBarLock = new AppBarLock(this,mLock,R.string.app_name,true);
        }else {
            appBarLock = new AppBarLock(this, mLock, getString(R.string.app_name), R.drawable.back, 0, "", getString(R.string.manage), AppBarLock.ACTION_BACK, AppBarLock.ACTION_VOICE_MANAGE);
        }
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {
        String title = mBundle.getString("title");
        appBarLock.setTitle(title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The touch must miss both views, so a tap on the add button itself does not hide
                // the panel.
                if (notInView(mBinding.llAddType,ev) && notInView(mBinding.tvAdd,ev)){
                    mLock.hideStartType();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tests the event against the view's window rectangle with strict bounds: a 100-wide view at
     * left 20 treats x=20 and x=120 as outside.
     */
    private boolean notInView(View v,MotionEvent event){
        int[] l = new int[]{0,0};
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top+v.getHeight();
        int right = left+v.getWidth();
        if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom){
            return false;
        }else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        mLock.refreshList();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mLock.onDestroy();
        super.onDestroy();
    }
}
