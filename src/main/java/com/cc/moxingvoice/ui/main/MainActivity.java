package com.cc.moxingvoice.ui.main;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityMainBinding;
import com.cc.moxingvoice.lock.MainLock;

import java.util.List;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding mBinding;
    private MainLock mLock;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initBinding runs inside super.onCreate, so the state is kept for it first.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mLock = new MainLock(this, mBinding, savedInstanceState);
        mBinding.setLock(mLock);
    }

    @Override
    protected void init() {

    }

    /**
     * Shows fragment in the container layoutId, adding it the first time, and hides the others of
     * the list that are added.
     */
    public void displayFragment(List<Fragment> fragmentList, Fragment fragment, FragmentManager manager, int layoutId) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(layoutId, fragment);
        }
        for (Fragment item : fragmentList) {
            if (item != fragment && item.isAdded()) {
                transaction.hide(item);
            }
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        // Runs the transaction now, so isAdded is right for the next tap.
        manager.executePendingTransactions();
    }

    public void voicePackageRefreshList() {
        mLock.voicePackageRefreshList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is made here; it is granted when every permission asked is.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        mLock.onRequestPermissionsResult(granted);
    }

    @Override
    public void onBackPressed() {
        // The forum page steps back in its web history before the app is left.
        if (!mLock.onHttpBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside both the start panel and the start button hides the panel. The
        // event is still dispatched, so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (notInView(mBinding.llStartType, ev) && notInView(mBinding.tvStart, ev)) {
                mLock.hideStartType();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean notInView(View v, MotionEvent event) {
        int[] l = new int[]{0, 0};
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
