/*
 * Builds the Mine tab: initBinding inflates fragment_mine without attaching it, binds a MineLock
 * carrying the fragment bundle to the layout and returns the root view.
 */
package com.cc.moxingvoice.ui.main;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseFragment;
import com.cc.moxingvoice.databinding.FragmentMineBinding;
import com.cc.moxingvoice.lock.MineLock;

public class MineFragment extends BaseFragment {

    private FragmentMineBinding mBinding;
    private MineLock mLock;


    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        // mBundle is handed to the lock, so any arguments given to the fragment reach MineLock.
        mLock = new MineLock(getContext(), mBinding, mBundle);
        mBinding.setLock(mLock);

        return mBinding.getRoot();
    }

    @Override
    protected void init() {

    }
}
