/*
 * Binds the about screen to an AboutLock, wiring one text view's click to the lock and nesting an
 * app bar binding. Pending work is kept as bits in mDirtyFlags under the instance lock. Setters
 * and change callbacks set bits and request a rebind, and executeBindings takes and clears them,
 * updates the views, then rebinds the nested app bar. Instances come from inflate or bind, both of
 * which end in the constructor; it maps the view tree into slots and calls invalidateAll.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.AboutLock;

public class ActivityAboutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks an app bar change, bit 2 a new lock and bit 4 a full refresh; the constructor
     * replaces this starting value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final TextView tvYouku;
    @NonNull
    public final TextView tvAbout;
    @Nullable
    private AboutLock mLock;
    /**
     * Sends clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public ActivityAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed fields; here that is only the app bar, at
        // local field id 0.
        super(bindingComponent, root, 1);
        // Slots: 0 is the root layout, 1 tvYouku, 2 the included app bar and 3 tvAbout, found by
        // its id; setTag(null) clears the layout tag on the tagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[2];
        this.setContainedBinding(this.appBar);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag((Object) null);
        this.tvYouku = (TextView) bindings[1];
        this.tvYouku.setTag((Object) null);
        this.tvAbout = (TextView) bindings[3];
        this.setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Sets bit 4, so the first executeBindings attaches the click listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-refresh bit stays pending.
            this.mDirtyFlags = 4;
        }

        this.appBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.appBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3, the lock, is accepted; any other id returns false so the caller knows the
        // variable was not taken.
        if (3 == variableId) {
            this.setLock((AboutLock) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLock(@Nullable AboutLock Lock) {
        this.mLock = Lock;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        // Uses the same id 3 as setVariable, so observers of this binding see the lock change.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AboutLock getLock() {
        return this.mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAppBar((AppBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        // Only field id 0 marks the app bar dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            this.mDirtyFlags = 0;
        }

        AboutLock Lock = this.mLock;
        // The listener reads the lock at click time, so it is attached only on a full refresh, and
        // a later setLock needs no reattachment.
        if ((dirtyFlags & 4) != 0) {
            this.tvYouku.setOnClickListener(this.mCallback);
        }

        this.executeBindingsOn(this.appBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AboutLock Lock = this.mLock;
        boolean LockNotNull = Lock != null;
        // With no lock set, a click does nothing.
        if (LockNotNull) {
            Lock.toYouKu(callbackArg_0);
        }

    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAboutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout fails here, and the
        // message shows its actual tag.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAboutBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Marks slot 0 as hosting the app_bar include, whose binding goes into slot 2.
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{2}, new int[]{R.layout.app_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_about, 3);
    }
}
