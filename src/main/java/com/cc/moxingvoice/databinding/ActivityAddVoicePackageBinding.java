/*
 * Binds the add-voice-package screen layout to an AddVoicePackageLock. It writes the lock's title
 * into the name EditText, sends user edits back through setTitle, and routes icon taps to
 * selectIcon. Pending work is kept as bits in mDirtyFlags: 0x1 is set by an app bar change, 0x2 by
 * setLock, and 0x4 by a full rebind. setLock and invalidateAll set bits and request a rebind, and
 * executeBindings later reads and clears them before touching views. The static inflate and bind
 * methods are the entry points, and bind rejects a root whose tag does not match this layout.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.AddVoicePackageLock;

public class ActivityAddVoicePackageBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six binding slots are indexed as in the constructor's array; the root at slot 0
        // includes the app_bar layout, which is bound into slot 3.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[]{"app_bar"},
                new int[]{3},
                new int[]{R.layout.app_bar});
        // textView2 and textView5 carry ids but no expressions, so they are mapped only by id into
        // slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.textView5, 5);
    }

    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final ImageButton icon;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView5;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private AddVoicePackageLock mLock;
    // OnClickListener
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Runs when edtName's text changes, once executeBindings has attached it as the text watcher;
     * it copies the current text into the lock, and an edit made while no lock is set is dropped.
     */
    private InverseBindingListener edtNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of lock.title
            //         is lock.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtName);
            // lock != null
            boolean lockJavaLangObjectNull = false;
            // lock
            AddVoicePackageLock lock = mLock;

            lockJavaLangObjectNull = (lock) != (null);
            if (lockJavaLangObjectNull) {


                lock.setTitle(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityAddVoicePackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields: only the included app bar, local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[3];
        setContainedBinding(this.appBar);
        this.edtName = (EditText) bindings[1];
        // Clearing the tags left on bound views keeps later tag lookups from mistaking them for
        // unbound layout markers.
        this.edtName.setTag(null);
        this.icon = (ImageButton) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2 = (TextView) bindings[4];
        this.textView5 = (TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Forces the first executeBindings to be a full bind that sets the text and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are replaced; 0x4 alone is enough
            // because both masks in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding has any dirty bit or the included app bar still
            // has its own.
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
        // Only variable id 3 is accepted and handed to setLock; any other id reports false so the
        // caller knows it was not set.
        if (3 == variableId) {
            setLock((AddVoicePackageLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: calling setLock after the first bind leaves flags at 0x2; executeBindings then
     * matches 0x6 and refreshes the text, but skips the 0x4 block, so the watcher and click
     * listener are not attached again.
     */
    public void setLock(@Nullable AddVoicePackageLock Lock) {
        this.mLock = Lock;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AddVoicePackageLock getLock() {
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

    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        // Field id 0 marks the whole app bar as changed with 0x1; neither 0x6 nor 0x4 covers that
        // bit, so only executeBindingsOn(appBar) responds to it.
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
        // The bits are taken and cleared together under the lock, so a change made while views are
        // being updated sets fresh bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lockTitle = null;
        com.cc.moxingvoice.lock.AddVoicePackageLock lock = mLock;

        if ((dirtyFlags & 0x6L) != 0) {


            // With no lock, lockTitle stays null and the EditText is set with null.
            if (lock != null) {
                // read lock.title
                lockTitle = lock.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.edtName, lockTitle);
        }
        // Listeners are attached only on a full rebind, so they are installed once and not on each
        // title change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edtName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, edtNameandroidTextAttrChanged);
            this.icon.setOnClickListener(mCallback5);
        }
        executeBindingsOn(appBar);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // lock
        AddVoicePackageLock lock = mLock;
        // lock != null
        boolean lockJavaLangObjectNull = false;


        // sourceId is not checked, since mCallback5 is the only callback and uses id 1; a tap
        // while no lock is set does nothing.
        lockJavaLangObjectNull = (lock) != (null);
        if (lockJavaLangObjectNull) {


            lock.selectIcon(callbackArg_0);
        }
    }
    @NonNull
    public static ActivityAddVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddVoicePackageBinding)DataBindingUtil.<ActivityAddVoicePackageBinding>inflate(inflater, R.layout.activity_add_voice_package, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_add_voice_package, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddVoicePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddVoicePackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, which ensures the view tree has the slots the
        // constructor casts.
        if (!"layout/activity_add_voice_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddVoicePackageBinding(bindingComponent, view);
    }
}
