/*
 * Holds a screen's logic apart from its Activity: the constructor stores the Context, binding and
 * optional Bundle and then calls init, and the helpers route toasts, screen launches and finish
 * through the stored Context.
 */
package com.cc.moxingvoice.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.superc.cframework.utils.ToastUtil;

/**
 * 页面逻辑基类：持有页面的Context、Binding和参数，构造完成时调用init
 */
public abstract class BaseLock<B extends ViewDataBinding> {

    protected Context mContext;
    protected B mBinding;
    protected Bundle mBundle;

    public BaseLock(Context context, B binding) {
        // The two-argument form leaves mBundle null.
        this(context, binding, null);
    }

    public BaseLock(Context context, B binding, Bundle bundle) {
        mContext = context;
        mBinding = binding;
        mBundle = bundle;
        // init runs inside the base constructor, before subclass field initializers, so subclass
        // fields set in their declarations still hold defaults when init reads them.
        init();
    }

    protected abstract void init();

    public Context getContext() {
        return mContext;
    }

    public void showToast(String msg) {
        ToastUtil.showShort(mContext, msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * Throws ClassCastException when the lock was built with a Context that is not an Activity.
     */
    public void finish() {
        ((Activity) mContext).finish();
    }
}
