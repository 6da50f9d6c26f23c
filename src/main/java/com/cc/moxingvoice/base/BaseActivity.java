/*
 * Base for screens: onCreate reads the intent extras into mBundle, then hands setup to the
 * subclass through initBinding and init, and small helpers open other screens and show short
 * toasts.
 */
package com.cc.moxingvoice.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.superc.cframework.utils.ToastUtil;

/**
 * Activity基类：onCreate先取出intent的参数，再依次调用initBinding和init
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, so subclasses must check
        // mBundle before reading it.
        mBundle = getIntent().getExtras();
        initBinding();
        // init runs after initBinding, so it may rely on anything initBinding has set.
        init();
    }

    protected abstract void initBinding();

    protected abstract void init();

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String msg) {
        ToastUtil.showShort(this, msg);
    }
}
