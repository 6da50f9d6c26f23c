/*
 * Builds the donation screen, binding a DonationLock to activity_donation and giving the app bar a
 * back icon on the left and a share label on the right, wired to ACTION_BACK and ACTION_SHARE.
 */
package com.cc.moxingvoice.ui.other;

import android.databinding.DataBindingUtil;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.databinding.ActivityDonationBinding;
import com.cc.moxingvoice.lock.AppBarLock;
import com.cc.moxingvoice.lock.DonationLock;

/*******************************************************************************
 * description: 捐赠制作者
 *
 ******************************************************************************/

public class DonationActivity extends BaseActivity {

    private ActivityDonationBinding mBinding;
    private DonationLock mLock;
    private AppBarLock appBarLock;


    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_donation);
        mLock = new DonationLock(this, mBinding);
        mBinding.setLock(mLock);

        // Uses the long constructor, passing the back drawable and the share text.
        appBarLock = new AppBarLock(getContext(), mLock, getString(R.string.donation)
                , R.drawable.back, 0, "", getString(R.string.share), AppBarLock.ACTION_BACK, AppBarLock.ACTION_SHARE);
        // Unlike the about and login screens, which use the short title-and-flag constructor, this
        // bar gets explicit side actions; the lock passed in must already exist.
        mBinding.appBar.setAppBarLock(appBarLock);
    }

    @Override
    protected void init() {

    }
}
