/*
 * Wires the mine screen's four text entries to a MineLock through click callbacks. The constructor
 * maps the root and the four views, builds one callback per view with source ids 1 to 4 and queues
 * a full refresh. The executeBindings run of that refresh attaches the callbacks. Each click comes
 * back to _internalCallbackOnClick, which reads the current lock and calls the method chosen by
 * the source id. setLock sets bit 1 and schedules a pass, but no view depends on bit 1, so the
 * lock can be replaced at any time without re-attaching listeners.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.MineLock;

/**
 * Binds fragment_mine to a MineLock. Its four entries send clicks to lock.update, lock.share,
 * lock.teach and lock.donation.
 */
public class FragmentMineBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0 and the four entries at 1 to 4. No include, no id-only view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Exposed to callers. Click listeners on these views are set by executeBindings, so a listener
     * a caller sets here is replaced on the next full refresh.
     */
    @NonNull
    public final TextView tvUpdate;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTeach;
    @NonNull
    public final TextView tvDonation;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private MineLock mLock;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields: only setLock or invalidateAll trigger a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUpdate = (TextView) bindings[1];
        this.tvUpdate.setTag(null);
        this.tvShare = (TextView) bindings[2];
        this.tvShare.setTag(null);
        this.tvTeach = (TextView) bindings[3];
        this.tvTeach.setTag(null);
        this.tvDonation = (TextView) bindings[4];
        this.tvDonation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids must match the cases in _internalCallbackOnClick: 1 update, 2 share, 3 teach,
        // 4 donation.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Runs after the callbacks exist, since the refresh queued here is the pass that attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the lock, 0x2 a full refresh that installs the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the lock; any other id is rejected with false.
        if (3 == variableId) {
            setLock((MineLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable MineLock Lock) {
        this.mLock = Lock;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings, so the scheduled pass changes no view; the
            // listeners pick up the new lock when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public MineLock getLock() {
        return mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read mLock at click time, so they are installed once, on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after invalidateAll the flags are 2 and 2 & 2 = 2, so the four listeners
            // are set; after setLock alone they are 1 and 1 & 2 = 0.
            this.tvUpdate.setOnClickListener(mCallback1);
            this.tvShare.setOnClickListener(mCallback2);
            this.tvTeach.setOnClickListener(mCallback3);
            this.tvDonation.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mLock at click time, and clicks are ignored while it is null.
        MineLock lock = mLock;
        // True when a lock is set.
        boolean lockJavaLangObjectNull = (lock) != (null);
        // A source id outside 1 to 4 matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                if (lockJavaLangObjectNull) {
                    // The clicked view is passed through to the lock method.
                    lock.update(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (lockJavaLangObjectNull) {
                    lock.share(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (lockJavaLangObjectNull) {
                    lock.teach(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (lockJavaLangObjectNull) {
                    lock.donation(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id.
        return (FragmentMineBinding)DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_mine carries this tag. Any other view, or a null tag,
        // throws.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
