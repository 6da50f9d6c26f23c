/*
 * Binds the find screen: an included app bar with its own child binding, and a recycler whose
 * adapter is taken from a FindLock. setLock marks bit 2, and invalidateAll marks bit 4 and also
 * invalidates the child. onFieldChange treats field 0 as the app bar and marks bit 1.
 * executeBindings installs lock.getAdapter() on the recycler only when bit 2 or 4 is set, then
 * always runs the app bar's pending bindings. hasPendingBindings reports work in either this
 * binding or the child.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.FindLock;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

/**
 * Binds the fragment_find layout: the included app_bar and rvVoicePackage, whose adapter comes
 * from the lock.
 */
public class FragmentFindBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the recycler and 2 the included app_bar.
        sIncludes = new IncludedLayouts(3);
        // Tells mapBindings that the root holds one include, tagged app_bar, to be bound with
        // R.layout.app_bar into slot 2.
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{2}, new int[]{R.layout.app_bar});
        sViewsWithIds = null;
    }
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView rvVoicePackage;
    private long mDirtyFlags;
    @Nullable
    private FindLock mLock;

    public FragmentFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed field, which onFieldChange handles as the app bar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[2];
        // Registers the app bar as a child, so its rebind requests are handled through this
        // binding.
        this.setContainedBinding(this.appBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvVoicePackage = (RecyclerView) bindings[1];
        this.rvVoicePackage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_find, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_find_0".equals(view.getTag())) {
            return new FragmentFindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits are 1 for an app bar change, 2 for lock set and 4 for a full refresh.
            this.mDirtyFlags = 4L;
        }
        // A full refresh also covers the child; bit 4 alone would not rebind the app bar's own
        // views.
        this.appBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the lock; any other id returns false.
        if (3 == variableId) {
            this.setLock((FindLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable FindLock Lock) {
        // The lock is not observed, so a later change of its adapter is not seen; only calling
        // setLock again re-reads it.
        this.mLock = Lock;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public FindLock getLock() {
        return this.mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppBar(AppBarBinding appBar, int fieldId) {
        // Sets bit 1, which lies outside the mask of 6 in executeBindings, so such a pass leaves
        // the recycler alone and only runs the child.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays null when no lock is set, and that null is then installed as the recycler's
        // adapter.
        CBaseRecyclerViewAdapter adapterLock = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FindLock lock = this.mLock;

        // Example: setLock gives 2 and 2 & 6 = 2, and a full refresh gives 4 and 4 & 6 = 4, so
        // both set the adapter; an app bar change alone gives 1 and 1 & 6 = 0.
        if ((dirtyFlags & 6) != 0) {
            if (lock != null) {
                // read lock.getAdapter()
                adapterLock = lock.getAdapter();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.rvVoicePackage.setAdapter(adapterLock);
        }
        // Runs on every pass, after the recycler, whatever the flags are.
        executeBindingsOn(this.appBar);
    }
}
