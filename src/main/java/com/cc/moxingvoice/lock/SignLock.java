/*
 * Sign-up screen logic with a SignData holder for the form's fields. login closes this screen, and
 * showProtocol shows the user agreement in a two-button dialog.
 */
package com.cc.moxingvoice.lock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.databinding.ActivitySignBinding;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;

public class SignLock extends BaseLock<ActivitySignBinding> {

    /**
     * Every text field starts as an empty string and isArgee starts false, so an untouched form
     * reads as blank and not agreed to.
     */
    public class SignData{
        public String signPhone = "";
        public String signCode = "";
        public String signPwd = "";
        public String signRepwd = "";
        public String signShare = "";
        public boolean isArgee;
    }

    public SignData signData;

    public SignLock(Context context, ActivitySignBinding binding) {
        super(context, binding);
    }

    /**
     * The third argument is handed to BaseLock as its bundle, the same as in the other locks.
     */
    public SignLock(Context context, ActivitySignBinding binding, Bundle savedInstanceState) {
        super(context, binding, savedInstanceState);
    }

    @Override
    protected void init() {
    }

    public void sign(View view){
    }

    public void sendCode(View view){
    }

    /**
     * Sign-up is only opened from the login screen, so going back to it is finishing this one.
     */
    public void login(View view){
        finish();
    }

    public void showProtocol(View view){
        // The listener ignores confirm, so both buttons only dismiss the dialog; the body is
        // R.string.protocol and the title is R.string.protocol_title.
        new ButtonTwoDialog(mContext, R.style.dialog, mContext.getString(R.string.protocol), new ButtonTwoDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).setTitle(mContext.getString(R.string.protocol_title)).show();
    }

}
