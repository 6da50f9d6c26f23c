/*
 * Shows the voice package tab: initBinding inflates fragment_voice_package, binds a
 * VoicePackageLock carrying the fragment bundle and sets up an app bar whose right text is the
 * manage label with the manage action. The list reloads on each onResume and can also be reloaded
 * from outside through refreshList.
 */
package com.cc.moxingvoice.ui.main;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseFragment;
import com.cc.moxingvoice.databinding.FragmentVoicePackageBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.VoicePackageLock;

/*******************************************************************************
 * description: 语音包
 *
 ******************************************************************************/

public class VoicePackageFragment extends BaseFragment {

    private AppBarLock appBarLock;

    private FragmentVoicePackageBinding mBinding;
    private VoicePackageLock mLock;


    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_package, container, false);
        mLock = new VoicePackageLock(getContext(), mBinding, mBundle);
        mBinding.setLock(mLock);

        // Right side gets the manage text and ACTION_VOICE_PACKAGE_MANAGE; the left side has no
        // drawable, text or action.
        appBarLock = new AppBarLock(getContext(), mLock, getString(R.string.moxing)
                , 0, 0, "", getString(R.string.manage), AppBarLock.ACTION_NONE, AppBarLock.ACTION_VOICE_PACKAGE_MANAGE);
        mBinding.appBar.setAppBarLock(appBarLock);

        return mBinding.getRoot();
    }

    @Override
    protected void init() {

    }

    /**
     * The null check lets outside callers ask for a refresh before initBinding has created mLock;
     * it then does nothing.
     */
    public void refreshList() {
        if (mLock != null) {
            mLock.refreshList();
        }
    }

    @Override
    public void onResume() {
        // Resets the right-side text to the manage label each time, then notifyChange pushes the
        // bar data to the bound views. No null checks here, so appBarLock and mLock must already
        // exist.
        appBarLock.barData.setTitleRight(getString(R.string.manage));
        appBarLock.barData.notifyChange();
        mLock.refreshList();
        super.onResume();
    }
}
