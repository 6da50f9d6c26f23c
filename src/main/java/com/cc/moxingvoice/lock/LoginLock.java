package com.cc.moxingvoice.lock;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.base.BaseLock;

public class LoginLock extends BaseLock {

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
    }

    public void forget(View view){
    }

}
