/*
 * Connects the voice package fragment layout to a VoicePackageLock so that its RecyclerView shows
 * the adapter the lock supplies. The static tables put the included app bar in slot 2 and three
 * id-only views in slots 3 to 5. The constructor casts each slot of the mapped array into a field.
 * setLock, invalidateAll and app bar changes set bits in mDirtyFlags under the object's monitor
 * and request a rebind. executeBindings then takes and clears those bits, sets the adapter when
 * the lock or invalidate bit is present, and runs the nested app bar binding.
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
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.VoicePackageLock;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

public class FragmentVoicePackageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots cover every view this binding tracks. The include entry says the app_bar
        // layout inside the root (slot 0) gets its own binding in slot 2.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{2}, new int[]{R.layout.app_bar});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expression get fixed slots 3, 4 and 5. That is why the
        // constructor reads those indexes for banner, tvNotice and tvAd.
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.tv_notice, 4);
        sViewsWithIds.put(R.id.tv_ad, 5);
    }
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final BGABanner banner;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView rvVoicePackage;
    @NonNull
    public final TextView tvAd;
    @NonNull
    public final TextView tvNotice;
    /**
     * Bit 1 marks an app bar change, bit 2 a new lock and bit 4 a full invalidation. Every read
     * and write of it is synchronized on this.
     */
    private long mDirtyFlags;
    @Nullable
    private VoicePackageLock mLock;

    public FragmentVoicePackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. Slot 0 is the app bar, which onFieldChange
        // handles.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[2];
        this.setContainedBinding(this.appBar);
        this.banner = (BGABanner) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, so the tag is free again.
        this.mboundView0.setTag(null);
        this.rvVoicePackage = (RecyclerView) bindings[1];
        this.rvVoicePackage.setTag(null);
        this.tvAd = (TextView) bindings[5];
        this.tvNotice = (TextView) bindings[4];
        // Stores this binding on the root so a later lookup from that view returns it.
        setRootTag(root);
        // Replaces the -1 set above with the invalidate bit and schedules the first pass, so the
        // adapter is applied even if setLock is never called.
        invalidateAll();
    }

    @NonNull
    public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_voice_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_voice_package, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVoicePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoicePackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, such as one from a
        // different layout, throws instead of being cast into the wrong fields.
        if ("layout/fragment_voice_package_0".equals(view.getTag())) {
            return new FragmentVoicePackageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing drops the other bits. This is harmless because 4
            // alone passes the 6 mask in executeBindings and reapplies the adapter.
            this.mDirtyFlags = 4L;
        }
        this.appBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work either here or in the nested app bar binding counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the lock variable. Any other id returns false so the caller knows this layout
        // has no such variable.
        if (3 == variableId) {
            this.setLock((VoicePackageLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable VoicePackageLock Lock) {
        this.mLock = Lock;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies listeners of property 3 first, then schedules a rebind that will read the new
        // lock's adapter.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public VoicePackageLock getLock() {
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
        // Only field id 0, the catch-all id, marks bit 1. A change to any single app bar property
        // returns false here.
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
        CBaseRecyclerViewAdapter adapterLock = null;
        synchronized (this) {
            // Taking and zeroing the flags together under the monitor means bits set by another
            // thread during binding stay for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VoicePackageLock lock = this.mLock;

        // Mask 6 covers the lock and invalidate bits. After setLock the flags are 2, and 2 & 6 =
        // 2, so the adapter is read. After an app bar change alone the flags are 1, and 1 & 6 = 0,
        // so the RecyclerView is left as it is.
        if ((dirtyFlags & 6) != 0) {
            // With no lock, adapterLock stays null, so the setAdapter call below detaches whatever
            // adapter was shown before.
            if (lock != null) {
                // read lock.getAdapter()
                adapterLock = lock.getAdapter();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.rvVoicePackage.setAdapter(adapterLock);
        }
        // Lets the app bar binding apply its own pending changes on every pass, whichever bits
        // were set here.
        executeBindingsOn(this.appBar);
    }
}
