/*
 * Binds the activity_sign layout to a SignLock. It finds the form's views once and pushes the
 * lock's signData strings and checkbox state into the phone, code, password, repeat-password and
 * share fields and the checkbox. Each user edit is then copied straight back into the same
 * signData field by an inverse listener. Four clickable texts send clicks through
 * _internalCallbackOnClick to sendCode, showProtocol, sign or login on whichever lock is current
 * when the click happens. setLock and invalidateAll set bits in mDirtyFlags and request a rebind,
 * and executeBindings takes and clears those bits under the object lock to decide what to refresh,
 * always rebinding the included app bar as well.
 */
package com.cc.moxingvoice.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the click Listener lets every click forwarder built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class ActivitySignBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The root view at slot 0 includes app_bar, and that binding is stored at slot 11 of the
     * 18-slot array that mapBindings fills.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {11},
            new int[] {com.cc.moxingvoice.R.layout.app_bar});
        // Views found only by id go to slots 12 to 17. executeBindings never writes to them or
        // attaches anything to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cc.moxingvoice.R.id.linearLayout12, 12);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.linearLayout13, 13);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.linearLayout14, 14);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.linearLayout15, 15);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.linearLayout16, 16);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.ll16, 17);
    }
    // views
    @Nullable
    public final com.cc.moxingvoice.databinding.AppBarBinding appBar;
    /**
     * These six containers are looked up by id and exposed as they are; no binding value reaches
     * them.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayout12;
    @NonNull
    public final android.widget.LinearLayout linearLayout13;
    @NonNull
    public final android.widget.LinearLayout linearLayout14;
    @NonNull
    public final android.widget.LinearLayout linearLayout15;
    @NonNull
    public final android.widget.LinearLayout linearLayout16;
    @NonNull
    public final android.widget.LinearLayout ll16;
    /**
     * The views from here through textView22 fill slots 0 to 10. They are the only views
     * executeBindings writes values to or attaches listeners on.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.EditText phoneEdit;
        @NonNull
        private final android.widget.TextView loginText;
        @NonNull
        private final android.widget.EditText codeEdit;
        @NonNull
        private final android.widget.EditText pwdEdit;
        @NonNull
        private final android.widget.EditText repwdEdit;
        @NonNull
        private final android.widget.EditText shareEdit;
        @NonNull
        private final android.widget.CheckBox argeeCheckBox;
        @NonNull
        private final android.widget.TextView protocolText;
        @NonNull
        public final android.widget.TextView sendcode;
        @NonNull
        public final android.widget.TextView textView22;
    // variables
    @Nullable
    private com.cc.moxingvoice.lock.SignLock mLock;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView9;
    /**
     * Each click forwarder carries the source id it was built with in the constructor (mboundView9
     * is 3, mboundView6 is 4, mboundView2 is 1, mboundView3 is 2). The number in a field name is
     * not its source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mboundView3;
    /**
     * Runs on every text change in phoneEdit: it reads the current text and stores it in
     * lock.signData.signPhone. With no lock, or a lock whose signData is null, the edit is
     * dropped. mLock is read when the listener fires, so a lock set later receives later edits.
     */
    private android.databinding.InverseBindingListener phoneChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.signData.signPhone
            //         is lock.signData.signPhone = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // lock.signData
            com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
            // lock.signData != null
            boolean lockSignDataJavaLangObjectNull = false;
            // lock
            com.cc.moxingvoice.lock.SignLock lock = mLock;
            // lock != null
            boolean lockJavaLangObjectNull = false;



            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lockSignData = lock.signData;

                lockSignDataJavaLangObjectNull = (lockSignData) != (null);
                if (lockSignDataJavaLangObjectNull) {




                    lockSignData.signPhone = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as phoneChanged, writing codeEdit's text into signData.signCode, and an edit is
     * dropped when the lock or its signData is null.
     */
    private android.databinding.InverseBindingListener codeChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.signData.signCode
            //         is lock.signData.signCode = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            // lock.signData
            com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
            // lock.signData != null
            boolean lockSignDataJavaLangObjectNull = false;
            // lock
            com.cc.moxingvoice.lock.SignLock lock = mLock;
            // lock != null
            boolean lockJavaLangObjectNull = false;



            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lockSignData = lock.signData;

                lockSignDataJavaLangObjectNull = (lockSignData) != (null);
                if (lockSignDataJavaLangObjectNull) {




                    lockSignData.signCode = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes pwdEdit's text into signData.signPwd under the same null guards.
     */
    private android.databinding.InverseBindingListener pwdChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.signData.signPwd
            //         is lock.signData.signPwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pwdEdit);
            // lock.signData
            com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
            // lock.signData != null
            boolean lockSignDataJavaLangObjectNull = false;
            // lock
            com.cc.moxingvoice.lock.SignLock lock = mLock;
            // lock != null
            boolean lockJavaLangObjectNull = false;



            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lockSignData = lock.signData;

                lockSignDataJavaLangObjectNull = (lockSignData) != (null);
                if (lockSignDataJavaLangObjectNull) {




                    lockSignData.signPwd = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes repwdEdit's text into signData.signRepwd under the same null guards.
     */
    private android.databinding.InverseBindingListener repwdChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.signData.signRepwd
            //         is lock.signData.signRepwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(repwdEdit);
            // lock.signData
            com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
            // lock.signData != null
            boolean lockSignDataJavaLangObjectNull = false;
            // lock
            com.cc.moxingvoice.lock.SignLock lock = mLock;
            // lock != null
            boolean lockJavaLangObjectNull = false;



            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lockSignData = lock.signData;

                lockSignDataJavaLangObjectNull = (lockSignData) != (null);
                if (lockSignDataJavaLangObjectNull) {




                    lockSignData.signRepwd = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes shareEdit's text into signData.signShare under the same null guards.
     */
    private android.databinding.InverseBindingListener shareChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.signData.signShare
            //         is lock.signData.signShare = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(shareEdit);
            // lock.signData
            com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
            // lock.signData != null
            boolean lockSignDataJavaLangObjectNull = false;
            // lock
            com.cc.moxingvoice.lock.SignLock lock = mLock;
            // lock != null
            boolean lockJavaLangObjectNull = false;



            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lockSignData = lock.signData;

                lockSignDataJavaLangObjectNull = (lockSignData) != (null);
                if (lockSignDataJavaLangObjectNull) {




                    lockSignData.signShare = ((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Checkbox counterpart: it stores isChecked() into signData.isArgee. The state is read before
     * the null checks, but it is written only when both the lock and signData exist.
     */
    private android.databinding.InverseBindingListener argeeChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.signData.isArgee
            //         is lock.signData.isArgee = ((boolean) callbackArg_0)
            boolean callbackArg_0 = argeeCheckBox.isChecked();
            // lock
            com.cc.moxingvoice.lock.SignLock lock = mLock;
            // lock.signData
            com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
            // lock != null
            boolean lockJavaLangObjectNull = false;
            // lock.signData != null
            boolean lockSignDataJavaLangObjectNull = false;



            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lockSignData = lock.signData;

                lockSignDataJavaLangObjectNull = (lockSignData) != (null);
                if (lockSignDataJavaLangObjectNull) {




                    lockSignData.isArgee = ((boolean) callbackArg_0);
                }
            }
        }
    };

    public ActivitySignBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed local field, which onFieldChange receives as local
        // field id 0 for the app bar.
        super(bindingComponent, root, 1);
        // Walks the view tree using both static tables: tagged views go to 0 to 10, the app bar
        // binding to 11 and the id-only views to 12 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.appBar = (com.cc.moxingvoice.databinding.AppBarBinding) bindings[11];
        // Registers the app bar binding as a child of this one, which the invalidateAll,
        // hasPendingBindings and executeBindingsOn calls below rely on.
        setContainedBinding(this.appBar);
        this.linearLayout12 = (android.widget.LinearLayout) bindings[12];
        this.linearLayout13 = (android.widget.LinearLayout) bindings[13];
        this.linearLayout14 = (android.widget.LinearLayout) bindings[14];
        this.linearLayout15 = (android.widget.LinearLayout) bindings[15];
        this.linearLayout16 = (android.widget.LinearLayout) bindings[16];
        this.ll16 = (android.widget.LinearLayout) bindings[17];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each tagged view has its marker tag cleared once it has been picked up. setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.loginText = (android.widget.TextView) bindings[10];
        this.loginText.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.pwdEdit = (android.widget.EditText) bindings[4];
        this.pwdEdit.setTag(null);
        this.repwdEdit = (android.widget.EditText) bindings[5];
        this.repwdEdit.setTag(null);
        this.shareEdit = (android.widget.EditText) bindings[6];
        this.shareEdit.setTag(null);
        this.argeeCheckBox = (android.widget.CheckBox) bindings[7];
        this.argeeCheckBox.setTag(null);
        this.protocolText = (android.widget.TextView) bindings[8];
        this.protocolText.setTag(null);
        this.sendcode = (android.widget.TextView) bindings[2];
        this.sendcode.setTag(null);
        this.textView22 = (android.widget.TextView) bindings[9];
        this.textView22.setTag(null);
        setRootTag(root);
        // listeners
        mboundView9 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mboundView6 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mboundView2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mboundView3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and requests the first
        // binding pass.
        invalidateAll();
    }

    /**
     * Assigning 0x4 instead of OR-ing it is enough, because executeBindings treats 0x4 as a full
     * refresh: it matches both the 0x6 value mask and the 0x4 listener mask. The app bar is
     * invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means any local dirty bit is set or the app bar has its own. The object
        // lock is released before the app bar is asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 3 is handled, and it is routed to setLock, where the cast throws
     * ClassCastException for a non-SignLock value. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLock((com.cc.moxingvoice.lock.SignLock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the lock, sets bit 0x2 and requests a rebind. Example: with flags at 0, they become
     * 0x2. In executeBindings, 0x2 & 0x6 = 0x2, so all six values are reloaded from the new lock,
     * while 0x2 & 0x4 = 0, so the listeners attached earlier are left as they are.
     */
    public void setLock(@Nullable com.cc.moxingvoice.lock.SignLock Lock) {
        this.mLock = Lock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers registered on this binding hear that the lock variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.cc.moxingvoice.lock.SignLock getLock() {
        return mLock;
    }

    /**
     * Only local field 0, the app bar, is observed. Changes to it go to onChangeAppBar, and any
     * other local field id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.cc.moxingvoice.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For field id 0 this sets bit 0x1 and returns true to ask for a rebind. Other ids return
     * false. Bit 0x1 matches neither mask in executeBindings, so such a pass only rebinds the app
     * bar.
     */
    private boolean onChangeAppBar(com.cc.moxingvoice.databinding.AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means bits set while the pass runs
        // stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lockSignDataSignCode = null;
        java.lang.String lockSignDataSignRepwd = null;
        java.lang.String lockSignDataSignPhone = null;
        com.cc.moxingvoice.lock.SignLock.SignData lockSignData = null;
        java.lang.String lockSignDataSignShare = null;
        java.lang.String lockSignDataSignPwd = null;
        boolean lockSignDataIsArgee = false;
        com.cc.moxingvoice.lock.SignLock lock = mLock;

        // A new lock (0x2) or a full refresh (0x4) reloads the values. A null lock or null
        // signData leaves the defaults, so the text fields get null and the checkbox is unchecked.
        if ((dirtyFlags & 0x6L) != 0) {


            if (lock != null) {
                // read lock.signData
                lockSignData = lock.signData;
            }


            if (lockSignData != null) {
                // read lock.signData.signCode
                lockSignDataSignCode = lockSignData.signCode;
                // read lock.signData.signRepwd
                lockSignDataSignRepwd = lockSignData.signRepwd;
                // read lock.signData.signPhone
                lockSignDataSignPhone = lockSignData.signPhone;
                // read lock.signData.signShare
                lockSignDataSignShare = lockSignData.signShare;
                // read lock.signData.signPwd
                lockSignDataSignPwd = lockSignData.signPwd;
                // read lock.signData.isArgee
                lockSignDataIsArgee = lockSignData.isArgee;
            }
        }
        // Values are pushed out even when they are the defaults, so a null lock also resets the
        // form's contents.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, lockSignDataSignPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, lockSignDataSignCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pwdEdit, lockSignDataSignPwd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.repwdEdit, lockSignDataSignRepwd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareEdit, lockSignDataSignShare);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.argeeCheckBox, lockSignDataIsArgee);
        }
        // Listeners are attached only on a full refresh, meaning after invalidateAll. setLock
        // alone does not need to re-attach them, because each listener reads mLock when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher's only callback is the inverse listener, so every text change in
            // phoneEdit runs phoneChanged. The other edit fields below are wired the same way.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneChanged);
            this.loginText.setOnClickListener(mboundView6);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.repwdEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, repwdChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shareEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shareChanged);
            // Attaches no plain change listener and routes every check change to argeeChanged.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.argeeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, argeeChanged);
            this.protocolText.setOnClickListener(mboundView3);
            this.sendcode.setOnClickListener(mboundView2);
            this.textView22.setOnClickListener(mboundView9);
        }
        // The app bar is rebound on every pass, whatever bits were set.
        executeBindingsOn(appBar);
    }
    /**
     * Dispatches by source id: 1 comes from sendcode and calls sendCode, 2 from protocolText calls
     * showProtocol, 3 from textView22 calls sign, and 4 from loginText calls login, each with the
     * clicked view. A null lock makes the click do nothing, and any other id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // lock != null
                boolean lockJavaLangObjectNull = false;
                // lock
                com.cc.moxingvoice.lock.SignLock lock = mLock;



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {


                    lock.sendCode(callbackArg_0);
                }
                break;
            }
            case 3: {
                // lock
                com.cc.moxingvoice.lock.SignLock lock = mLock;
                // lock != null
                boolean lockJavaLangObjectNull = false;



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {


                    lock.sign(callbackArg_0);
                }
                break;
            }
            case 4: {
                // lock
                com.cc.moxingvoice.lock.SignLock lock = mLock;
                // lock != null
                boolean lockJavaLangObjectNull = false;



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {


                    lock.login(callbackArg_0);
                }
                break;
            }
            case 2: {
                // lock != null
                boolean lockJavaLangObjectNull = false;
                // lock
                com.cc.moxingvoice.lock.SignLock lock = mLock;



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {


                    lock.showProtocol(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): lock
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivitySignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and inflates into the given parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_sign and returns the binding built for its root.
        return android.databinding.DataBindingUtil.<ActivitySignBinding>inflate(inflater, com.cc.moxingvoice.R.layout.activity_sign, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySignBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root's tag.
        return bind(inflater.inflate(com.cc.moxingvoice.R.layout.activity_sign, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySignBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, such as a root inflated from another
        // layout, causes a RuntimeException. A null tag fails the same way, because equals on the
        // literal returns false.
        if (!"layout/activity_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignBinding(bindingComponent, view);
    }
}
