/*
 * Connects the password-reset screen's views to the ForgetLock held in mLock. A dirty-flag word,
 * guarded by synchronized(this), records what changed: setLock sets one bit, invalidateAll sets
 * the full-refresh bit, and a change reported by appBar sets a third. executeBindings later takes
 * and clears those bits. It pushes lock.forgetData into the four edits, and on a full refresh it
 * attaches text watchers and click listeners. Those listeners read mLock only when they fire, so
 * typed text flows back into forgetData and clicks reach whichever lock is current at that moment.
 * The static inflate and bind methods are the entry points, and each of them ends in the
 * constructor.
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
import com.cc.moxingvoice.lock.ForgetLock;

/**
 * Binds activity_forget to a ForgetLock. Four fields are two-way bound to lock.forgetData, the send
 * code text and the submit button send clicks to lock.sendCode and lock.forget, and the app_bar
 * include is held as a nested binding.
 */
public class ActivityForgetBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the app_bar include so that mapBindings can place its binding in slot 7; it is
     * filled once in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Left null, so no view here is found through an id lookup; the root and the six bound views
     * are reached through their slot tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 to 6 are tagged views and 7 is the app_bar include under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 is the root slot that holds the include. The name, slot 7 and R.layout.app_bar
        // must stay in step with the cast of bindings[7] in the constructor.
        sIncludes.setIncludes(
                0,
                new String[]{"app_bar"},
                new int[]{7},
                new int[]{R.layout.app_bar});
        sViewsWithIds = null;
    }

    /**
     * invalidateAll, hasPendingBindings and executeBindings call this directly with no null test,
     * so the layout has to contain the include.
     */
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView sendcode;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final EditText pwdEdit;
    @NonNull
    public final EditText repwdEdit;
    @NonNull
    public final Button forgetButton;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private ForgetLock mLock;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Each callback carries its id, 1 or 2, and hands it to _internalCallbackOnClick, whose switch
     * must use the same ids for sendcode and forgetButton.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Copies typed text into lock.forgetData.forgetPhone. If lock or forgetData is null the edit is
     * dropped.
     */
    private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.forgetData.forgetPhone
            //         is lock.forgetData.forgetPhone = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            // mLock is read when the event fires, not captured, so a lock swapped in later
            // receives the edits typed after the swap.
            ForgetLock lock = mLock;
            ForgetLock.ForgetData lockForgetData = null;

            if ((lock) != (null)) {
                lockForgetData = lock.forgetData;

                if ((lockForgetData) != (null)) {
                    lockForgetData.forgetPhone = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same rule as phoneEdit, for codeEdit into forgetCode.
     */
    private InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.forgetData.forgetCode
            //         is lock.forgetData.forgetCode = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            ForgetLock lock = mLock;
            ForgetLock.ForgetData lockForgetData = null;

            if ((lock) != (null)) {
                lockForgetData = lock.forgetData;

                if ((lockForgetData) != (null)) {
                    lockForgetData.forgetCode = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same rule as phoneEdit, for pwdEdit into forgetPwd.
     */
    private InverseBindingListener pwdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.forgetData.forgetPwd
            //         is lock.forgetData.forgetPwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwdEdit);
            ForgetLock lock = mLock;
            ForgetLock.ForgetData lockForgetData = null;

            if ((lock) != (null)) {
                lockForgetData = lock.forgetData;

                if ((lockForgetData) != (null)) {
                    lockForgetData.forgetPwd = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same rule as phoneEdit, for repwdEdit into forgetRepwd.
     */
    private InverseBindingListener repwdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.forgetData.forgetRepwd
            //         is lock.forgetData.forgetRepwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(repwdEdit);
            ForgetLock lock = mLock;
            ForgetLock.ForgetData lockForgetData = null;

            if ((lock) != (null)) {
                lockForgetData = lock.forgetData;

                if ((lockForgetData) != (null)) {
                    lockForgetData.forgetRepwd = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree into eight slots, clears the slot tags it used on the root and the
     * six views, and ends with invalidateAll so that the first bind is a full refresh.
     */
    public ActivityForgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; appBar is field 0, which is the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[7];
        // Marks appBar as contained in this binding, so its rebinds are driven from here through
        // executeBindingsOn.
        setContainedBinding(this.appBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneEdit = (EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.sendcode = (TextView) bindings[2];
        this.sendcode.setTag(null);
        this.codeEdit = (EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.pwdEdit = (EditText) bindings[4];
        this.pwdEdit.setTag(null);
        this.repwdEdit = (EditText) bindings[5];
        this.repwdEdit.setTag(null);
        this.forgetButton = (Button) bindings[6];
        this.forgetButton.setTag(null);
        // Tags the root with this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last, after both callbacks exist, because the full refresh it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing into them. The single 0x4 bit is enough to make
        // executeBindings take both its text branch and its listener branch.
        synchronized (this) {
            // 0x4 means everything, 0x2 a new lock, 0x1 a change reported by appBar.
            mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then appBar's, so pending work in the
        // include also counts as pending here.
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
        // Only id 3 is accepted, the same id that setLock reports through notifyPropertyChanged.
        // Any other id returns false and changes nothing, and a non-null value of another type
        // makes the cast throw.
        if (3 == variableId) {
            setLock((ForgetLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable ForgetLock Lock) {
        // Stored outside the synchronized block, then 0x2 is OR-ed in. Example: flags 0, then
        // setLock(x), gives 0x2. Since 0x2 & 0x6 = 2, the text is pushed; since 0x2 & 0x4 = 0, the
        // watchers and click listeners are not attached again.
        this.mLock = Lock;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // Schedules the rebind instead of binding at once, so several setter calls before the next
        // frame share one pass.
        super.requestRebind();
    }

    @Nullable
    public ForgetLock getLock() {
        return mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is appBar; any other field id reports no change and sets no flag.
        switch (localFieldId) {
            case 0:
                return onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true. A pass with 0x1 alone skips both view branches
        // and only calls executeBindingsOn(appBar).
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
        // Takes and clears the flags in one locked step, so a flag set while this pass runs stays
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lockForgetDataForgetPhone = null;
        java.lang.String lockForgetDataForgetCode = null;
        java.lang.String lockForgetDataForgetPwd = null;
        java.lang.String lockForgetDataForgetRepwd = null;
        ForgetLock.ForgetData lockForgetData = null;
        // Copied into a local once, so every read in this pass sees the same lock even if setLock
        // runs meanwhile.
        ForgetLock lock = mLock;

        // A new lock (0x2) or a full refresh (0x4) pushes forgetData into the fields. With a null
        // lock or null forgetData every field is set to null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (lock != null) {
                // read lock.forgetData
                lockForgetData = lock.forgetData;
            }

            if (lockForgetData != null) {
                // read lock.forgetData.forgetPhone
                lockForgetDataForgetPhone = lockForgetData.forgetPhone;
                // read lock.forgetData.forgetCode
                lockForgetDataForgetCode = lockForgetData.forgetCode;
                // read lock.forgetData.forgetPwd
                lockForgetDataForgetPwd = lockForgetData.forgetPwd;
                // read lock.forgetData.forgetRepwd
                lockForgetDataForgetRepwd = lockForgetData.forgetRepwd;
            }
        }
        // Example: flags 0x1 from appBar give 0x1 & 0x6 = 0, so the four edits keep whatever text
        // they already hold.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, lockForgetDataForgetPhone);
            TextViewBindingAdapter.setText(this.codeEdit, lockForgetDataForgetCode);
            TextViewBindingAdapter.setText(this.pwdEdit, lockForgetDataForgetPwd);
            TextViewBindingAdapter.setText(this.repwdEdit, lockForgetDataForgetRepwd);
        }
        // Watchers and click listeners are installed only on a full refresh; they read mLock when
        // the event fires.
        if ((dirtyFlags & 0x4L) != 0) {

            // On the first bind the text above is written before these watchers exist, so that
            // initial push does not reach the inverse listeners.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwdEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pwdEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.repwdEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, repwdEditandroidTextAttrChanged);
            this.sendcode.setOnClickListener(mCallback1);
            this.forgetButton.setOnClickListener(mCallback2);
        }
        // Runs on every pass, whatever bits were set, so the include's own pending work is flushed
        // along with this binding.
        executeBindingsOn(appBar);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The lock is read at click time. With no lock the click is dropped, and a source id other
        // than 1 or 2 falls through the switch and does nothing.
        ForgetLock lock = mLock;
        boolean lockJavaLangObjectNull = (lock) != (null);
        switch (sourceId) {
            case 1: {
                if (lockJavaLangObjectNull) {
                    lock.sendCode(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (lockJavaLangObjectNull) {
                    lock.forget(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and the attach flag are passed on, so layout params come from root when one
        // is given.
        return (ActivityForgetBinding)DataBindingUtil.<ActivityForgetBinding>inflate(inflater, R.layout.activity_forget, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the root tag check
        // applies on this path.
        return bind(inflater.inflate(R.layout.activity_forget, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_forget carries this tag. Any other view, or a null
        // tag, throws.
        if (!"layout/activity_forget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetBinding(bindingComponent, view);
    }
}
