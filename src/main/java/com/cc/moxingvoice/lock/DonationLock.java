/*
 * Screen logic for the donation page: init sets nothing up, so the class only passes the context,
 * binding and optional bundle on to BaseLock.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.os.Bundle;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.databinding.ActivityDonationBinding;

/**
 * 捐赠制作者; the share is the app bar's right action.
 */
public class DonationLock extends BaseLock<ActivityDonationBinding> {

    public DonationLock(Context context, ActivityDonationBinding binding) {
        super(context, binding);
    }

    public DonationLock(Context context, ActivityDonationBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {

    }
}
