/*
 * Backs the login screen: LoginData holds the name and password text, login takes a View so the
 * binding can call it, and sign and forget open SignActivity and ForgetActivity through
 * startActivity.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.ui.login.ForgetActivity;
import com.cc.moxingvoice.ui.login.SignActivity;

public class LoginLock extends BaseLock {

    /**
     * Both fields start as empty strings; loginData itself is not assigned in this class.
     */
    public class LoginData{
        public String loginName = "";
        public String loginPwd = "";
    }

    public LoginData loginData;

    public LoginLock(Context context, ViewDataBinding binding) {
        super(context, binding);
    }

    public LoginLock(Context context, ViewDataBinding binding, Bundle savedInstanceState) {
        super(context, binding, savedInstanceState);
    }

    @Override
    protected void init() {
    }

    public void login(View view){
    }

    public void sign(View view){
        startActivity(SignActivity.class);
    }

    public void forget(View view){
        startActivity(ForgetActivity.class);
    }

}
