/*
 * Holds the state for the password-reset screen: ForgetData carries the phone, code and two
 * password fields, and forget and sendCode take a View so the binding can use them as click
 * handlers.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.databinding.ActivityForgetBinding;

public class ForgetLock extends BaseLock<ActivityForgetBinding> {

    /**
     * Code and both password fields start as empty strings, while the phone starts null.
     */
    public class ForgetData{
        public String forgetPhone;
        public String forgetCode = "";
        public String forgetPwd = "";
        public String forgetRepwd = "";
    }

    public ForgetData forgetData;

    public ForgetLock(Context context, ActivityForgetBinding binding) {
        super(context, binding);
    }

    public ForgetLock(Context context, ActivityForgetBinding binding, Bundle savedInstanceState) {
        super(context, binding, savedInstanceState);
    }

    @Override
    protected void init() {
    }

    public void forget(View view){
    }

    public void sendCode(View view){

    }

}
