/*
 * Binds the donation screen layout, whose only bound content is the included app bar. The screen
 * holds a DonationLock, but executeBindings never reads it. setLock only stores the reference,
 * without setting dirty bits or requesting a rebind, so a new lock schedules no view work.
 * invalidateAll and app bar changes set bits in mDirtyFlags, and executeBindings clears them and
 * binds the app bar.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.DonationLock;

public class ActivityDonationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are two slots: the root at slot 0 includes app_bar, bound into slot 1.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
                0,
                new String[]{"app_bar"},
                new int[]{1},
                new int[]{R.layout.app_bar});
        // No view is mapped by id alone, so only tagged views and the include fill the slots.
        sViewsWithIds = null;
    }

    @Nullable
    public final AppBarBinding appBar;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private DonationLock mLock;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityDonationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The one observed field is the app bar, local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[1];
        setContainedBinding(this.appBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4 and also invalidates the app bar, so both report pending
            // work until the next executeBindings.
            mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 3 is accepted; other ids return false.
        if (3 == variableId) {
            setLock((DonationLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable DonationLock Lock) {
        // Assigns the lock only; hasPendingBindings and the views are unaffected.
        this.mLock = Lock;
    }

    @Nullable
    public DonationLock getLock() {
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
        // Field id 0 sets 0x1, which makes hasPendingBindings true until the next executeBindings
        // clears it.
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
        // Clearing the flags under the lock is what makes hasPendingBindings fall back to the app
        // bar's own state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The app bar is bound on every pass, whatever bits were set.
        executeBindingsOn(appBar);
    }

    @NonNull
    public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDonationBinding)DataBindingUtil.<ActivityDonationBinding>inflate(inflater, R.layout.activity_donation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then verifies the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_donation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDonationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDonationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is refused before any slot is cast.
        if (!"layout/activity_donation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDonationBinding(bindingComponent, view);
    }
}
