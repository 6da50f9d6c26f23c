/*
 * Backs the "mine" screen, where each public method takes the clicked View, ignores it and runs
 * one action with the shared context. update starts an update check, share asks for confirmation
 * before sharing, and teach and donation open the about and donation screens. init has no setup to
 * do.
 */
package com.cc.moxingvoice.lock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.databinding.FragmentMineBinding;
import com.cc.moxingvoice.ui.other.AboutActivity;
import com.cc.moxingvoice.ui.other.DonationActivity;
import com.cc.moxingvoice.utils.CheckUpdateUtil;
import com.cc.moxingvoice.utils.ShareUtil;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;

public class MineLock extends BaseLock<FragmentMineBinding> {
    public MineLock(Context context, FragmentMineBinding binding) {
        super(context, binding);
    }

    public MineLock(Context context, FragmentMineBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {

    }

    public void update(View view) {
        CheckUpdateUtil.checkUpdate(getContext(), true);
    }

    public void share(View view) {
        // The dialog is dismissed whichever button is pressed, and sharing starts only when
        // confirm is true.
        new ButtonTwoDialog(mContext, R.style.dialog, mContext.getString(R.string.hope_to_share), new ButtonTwoDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    ShareUtil.showShare(getContext());
                }
                dialog.dismiss();
            }
        }).show();
    }

    public void teach(View view) {
        startActivity(AboutActivity.class);
    }

    public void donation(View view) {
        startActivity(DonationActivity.class);
    }
}
