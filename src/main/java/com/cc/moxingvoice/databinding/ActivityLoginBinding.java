/*
 * Connects the login screen's views to the LoginLock held in mLock, using the same flag scheme as
 * the other screen bindings. setLock marks the data as stale, and invalidateAll requests a full
 * refresh. executeBindings, run later from the scheduled rebind, copies lock.loginData into the
 * name and password edits. On a full refresh it also attaches two text watchers, which copy typed
 * text back into loginData, and three click listeners, which route through
 * _internalCallbackOnClick to the lock. Every listener looks up mLock when it fires, and the
 * app_bar include is rebound at the end of each pass.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.LoginLock;

/**
 * Binds activity_login to a LoginLock. The name and password fields are two-way bound to
 * lock.loginData, the three buttons send clicks to lock.login, lock.sign and lock.forget, and the
 * app_bar include is held as a nested binding.
 */
public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Places the app_bar binding in slot 6 of the root; it is filled once in the static block
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null, so the root and the five bound views are all located by their slot tags rather than by
     * id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 to 5 are tagged views and 6 is the app_bar include under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 6 and R.layout.app_bar must match the cast of bindings[6] in the constructor, or
        // the include lands in the wrong field.
        sIncludes.setIncludes(
                0,
                new String[]{"app_bar"},
                new int[]{6},
                new int[]{R.layout.app_bar});
        sViewsWithIds = null;
    }

    /**
     * invalidateAll, hasPendingBindings and executeBindings use this without a null test, so the
     * layout must provide the include.
     */
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText pwdEdit;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView forgetText;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private LoginLock mLock;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Ids 1, 2 and 3 select login, sign and forget in _internalCallbackOnClick; a new clickable
     * view needs a new id and a matching case.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Copies typed text into lock.loginData.loginName. If lock or loginData is null the edit is
     * dropped.
     */
    private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.loginData.loginName
            //         is lock.loginData.loginName = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            // Fetched on every keystroke, so text typed after setLock goes into the new lock's
            // loginData.
            LoginLock lock = mLock;
            LoginLock.LoginData lockLoginData = null;

            if ((lock) != (null)) {
                lockLoginData = lock.loginData;

                if ((lockLoginData) != (null)) {
                    lockLoginData.loginName = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same rule as nameEdit, for pwdEdit into loginPwd.
     */
    private InverseBindingListener pwdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.loginData.loginPwd
            //         is lock.loginData.loginPwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwdEdit);
            // The same look-up happens here, so the name and password always land in the same
            // loginData object.
            LoginLock lock = mLock;
            LoginLock.LoginData lockLoginData = null;

            if ((lock) != (null)) {
                lockLoginData = lock.loginData;

                if ((lockLoginData) != (null)) {
                    lockLoginData.loginPwd = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, appBar, which onFieldChange knows as field 0.
        super(bindingComponent, root, 1);
        // Seven slots; each view's tag is cleared once it has been read out of its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[6];
        // Makes appBar a child of this binding, so this binding drives its rebinds through
        // executeBindingsOn.
        setContainedBinding(this.appBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit = (EditText) bindings[1];
        this.nameEdit.setTag(null);
        this.pwdEdit = (EditText) bindings[2];
        this.pwdEdit.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.signText = (TextView) bindings[4];
        this.signText.setTag(null);
        this.forgetText = (TextView) bindings[5];
        this.forgetText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Must come after the three callbacks are built, because the full refresh it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x4, so a pending 0x2 or 0x1 is folded into the full refresh
        // rather than handled separately.
        synchronized (this) {
            // 0x4 means everything, 0x2 a new lock, 0x1 a change reported by appBar.
            mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if appBar still has its own
        // pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the lock, matching notifyPropertyChanged(3) in setLock. Other ids return false,
        // and an object of the wrong type fails the cast.
        if (3 == variableId) {
            setLock((LoginLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable LoginLock Lock) {
        this.mLock = Lock;
        synchronized (this) {
            // The 0x2 bit refreshes both fields on the next pass but leaves the listeners in
            // place, because they read mLock when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // Only schedules the pass, so the fields change on the next frame, not during this call.
        super.requestRebind();
    }

    @Nullable
    public LoginLock getLock() {
        return mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 from appBar marks 0x1; other field ids are ignored and return false.
     */
    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a bit set during the pass waits
        // for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lockLoginDataLoginName = null;
        java.lang.String lockLoginDataLoginPwd = null;
        LoginLock.LoginData lockLoginData = null;
        // Held in a local, so the null checks and reads below all refer to the same lock.
        LoginLock lock = mLock;

        // A new lock (0x2) or a full refresh (0x4) pushes loginData into the fields. With a null
        // lock or null loginData both fields are set to null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (lock != null) {
                // read lock.loginData
                lockLoginData = lock.loginData;
            }

            if (lockLoginData != null) {
                // read lock.loginData.loginName
                lockLoginDataLoginName = lockLoginData.loginName;
                // read lock.loginData.loginPwd
                lockLoginDataLoginPwd = lockLoginData.loginPwd;
            }
        }
        // With only 0x1 set, this test fails and both edits keep their current text.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, lockLoginDataLoginName);
            TextViewBindingAdapter.setText(this.pwdEdit, lockLoginDataLoginPwd);
        }
        // Watchers and click listeners are installed only on a full refresh; they read mLock when
        // the event fires.
        if ((dirtyFlags & 0x4L) != 0) {

            // On the first pass both edits already hold their text when these watchers are
            // attached, so that initial text is not copied back into loginData.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwdEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pwdEditandroidTextAttrChanged);
            this.loginButton.setOnClickListener(mCallback1);
            this.signText.setOnClickListener(mCallback2);
            this.forgetText.setOnClickListener(mCallback3);
        }
        // Runs whatever the flags were, so the include's pending changes are applied on every pass
        // of this binding.
        executeBindingsOn(appBar);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With mLock null, any of the three clicks is ignored; an unknown source id also does
        // nothing.
        LoginLock lock = mLock;
        boolean lockJavaLangObjectNull = (lock) != (null);
        switch (sourceId) {
            case 1: {
                if (lockJavaLangObjectNull) {
                    lock.login(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (lockJavaLangObjectNull) {
                    lock.sign(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (lockJavaLangObjectNull) {
                    lock.forget(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Parent and attach flag are handed to DataBindingUtil, which builds the binding for the
        // inflated activity_login tree.
        return (ActivityLoginBinding)DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then checks the root tag through bind before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_login carries this tag. Any other view, or a null
        // tag, throws.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
