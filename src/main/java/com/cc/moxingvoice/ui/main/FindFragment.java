/*
 * Builds the Find tab: initBinding inflates fragment_find, wires a FindLock that receives the
 * fragment's bundle into the layout, configures the app bar and returns the root view for the
 * fragment to display.
 */
package com.cc.moxingvoice.ui.main;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseFragment;
import com.cc.moxingvoice.databinding.FragmentFindBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.FindLock;

public class FindFragment extends BaseFragment {

    private AppBarLock appBarLock;
    private FragmentFindBinding mBinding;
    private FindLock mLock;


    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        // false keeps the inflated view detached from container; the root is returned instead.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find, container, false);
        mLock = new FindLock(getContext(), mBinding, mBundle);
        mBinding.setLock(mLock);

        // Passes zero for both drawable ids, empty strings for both side texts and ACTION_NONE for
        // both actions, unlike DonationActivity, which sets back and share.
        appBarLock = new AppBarLock(getContext(), mLock, getString(R.string.find)
                , 0, 0, "", "", AppBarLock.ACTION_NONE, AppBarLock.ACTION_NONE);
        mBinding.appBar.setAppBarLock(appBarLock);

        return mBinding.getRoot();
    }

    @Override
    protected void init() {

    }


}
