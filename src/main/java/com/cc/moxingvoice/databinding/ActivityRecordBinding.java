/*
 * Binds the record screen, whose only live binding is the app_bar include. Three views are located
 * by id through sViewsWithIds and the root by its slot tag. executeBindings resets the dirty flags
 * and rebinds appBar and nothing else. setLock just stores the lock, with no flag and no rebind,
 * so changing it never triggers a pass.
 */
package com.cc.moxingvoice.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for activity_record. It exposes edit, record and add by id, holds the app_bar include, and
 * keeps a RecordLock that no expression here reads.
 */
public class ActivityRecordBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the include, and 2 to 4 the views looked up by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {com.cc.moxingvoice.R.layout.app_bar});
        // These slots are found by view id, so unlike the root their tags are neither needed nor
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cc.moxingvoice.R.id.edit, 2);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.record, 3);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.add, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView add;
    @Nullable
    public final com.cc.moxingvoice.databinding.AppBarBinding appBar;
    @NonNull
    public final android.widget.EditText edit;
    @NonNull
    public final android.widget.TextView record;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private com.cc.moxingvoice.lock.RecordLock mLock;

    public ActivityRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot numbers used below must match those in the static block, or the casts will
        // fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.add = (android.widget.TextView) bindings[4];
        this.appBar = (com.cc.moxingvoice.databinding.AppBarBinding) bindings[1];
        // Makes appBar a child of this binding, so its rebinds come through executeBindingsOn.
        setContainedBinding(this.appBar);
        this.edit = (android.widget.EditText) bindings[2];
        this.record = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit; executeBindings never tests it, so its only effect
                // here is making hasPendingBindings true until the next pass.
                mDirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is routed to setLock; other ids return false, and a value of the wrong type fails
        // the cast.
        if (3 == variableId) {
            setLock((com.cc.moxingvoice.lock.RecordLock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLock(@Nullable com.cc.moxingvoice.lock.RecordLock Lock) {
        // No dirty bit is set and no rebind is requested, so nothing on screen depends on this
        // call.
        this.mLock = Lock;
    }
    @Nullable
    public com.cc.moxingvoice.lock.RecordLock getLock() {
        return mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.cc.moxingvoice.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.cc.moxingvoice.databinding.AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Marks 0x1, which only affects hasPendingBindings, since executeBindings rebinds
                // appBar on every pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings false until a new bit is set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass is just this: the include is rebound, and the three id-found views are
        // left as the layout made them.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): lock
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Goes through the four-argument inflate with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRecordBinding>inflate(inflater, com.cc.moxingvoice.R.layout.activity_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks that the root carries the activity_record slot
        // tag.
        return bind(inflater.inflate(com.cc.moxingvoice.R.layout.activity_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRecordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one whose tag is null, fails this test and throws.
        if (!"layout/activity_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordBinding(bindingComponent, view);
    }
}
