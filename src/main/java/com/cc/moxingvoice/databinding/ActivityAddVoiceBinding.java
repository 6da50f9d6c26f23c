/*
 * Binds the add-voice screen to an AddVoiceLock: it shows the path and edit text from the lock's
 * BindingData and writes the user's edits back to it. Two sources are observed, the nested app bar
 * at local id 0 and the BindingData at local id 1. Their change callbacks, setLock and
 * invalidateAll set bits in mDirtyFlags, and executeBindings clears the bits and refreshes only
 * the views they affect. Edits flow back through edtFileTextChanged, a text watcher installed on a
 * full refresh that copies the field's text into BindingData.setEdit.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.AddVoiceLock;

public class ActivityAddVoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks an app bar change, bit 2 a BindingData change, bit 4 a new lock and bit 8 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final EditText edtFile;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView rvFiles;
    @NonNull
    public final TextView tvPath;
    @Nullable
    private AddVoiceLock mLock;
    private ActivityAddVoiceBinding.edtFileTextChanged edtFileTextChanged;

    public ActivityAddVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Created before invalidateAll, so the watcher exists when the first full refresh installs
        // it.
        this.edtFileTextChanged = new ActivityAddVoiceBinding.edtFileTextChanged();
        // Slots: 0 is the root, 1 tvPath, 2 edtFile, 3 the included app bar and 4 rvFiles, which
        // is found by its id; setTag(null) is applied only to the tagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding) bindings[3];
        this.setContainedBinding(this.appBar);
        this.edtFile = (EditText) bindings[2];
        this.edtFile.setTag((Object) null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag((Object) null);
        this.rvFiles = (RecyclerView) bindings[4];
        this.tvPath = (TextView) bindings[1];
        this.tvPath.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-refresh bit pending.
            this.mDirtyFlags = 8;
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
        // Only id 3, the lock, is accepted; other ids return false.
        if (3 == variableId) {
            this.setLock((AddVoiceLock) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLock(@Nullable AddVoiceLock Lock) {
        this.mLock = Lock;
        synchronized (this) {
            // Bit 4 makes the next executeBindings fetch the BindingData from the new lock and
            // observe it again.
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AddVoiceLock getLock() {
        return this.mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAppBar((AppBarBinding) object, fieldId);
            case 1:
                // Called when the observed BindingData reports a change; which object is observed
                // is reset on each text refresh.
                return this.onChangeLockBindingData((AddVoiceLock.BindingData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLockBindingData(AddVoiceLock.BindingData LockBindingData, int fieldId) {
        // Only field id 0 marks the data dirty; other ids are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        String lockBindingDataEdit = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        AddVoiceLock Lock = this.mLock;
        AddVoiceLock.BindingData LockBindingData = null;
        String lockBindingDataPath = null;
        // Mask 14 covers bits 2, 4 and 8, that is a data change, a new lock or a full refresh, so
        // an app bar change alone skips this block. Example: after setLock the flags are 4, and 4
        // & 14 = 4, so the data is read again.
        if ((dirtyFlags & 14) != 0) {
            if (Lock != null) {
                LockBindingData = Lock.getBindingData();
            }

            // Points the observer at the current lock's BindingData, so later changes to it raise
            // bit 2; null is passed when there is no lock or no data.
            this.updateRegistration(1, LockBindingData);
            if (LockBindingData != null) {
                lockBindingDataEdit = LockBindingData.getEdit();
                lockBindingDataPath = LockBindingData.getPath();
            }
        }

        // Uses the same mask as above; when the lock or its data is null, both views get null
        // text.
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.edtFile, lockBindingDataEdit);
            TextViewBindingAdapter.setText(this.tvPath, lockBindingDataPath);
        }

        // The watcher is installed only on a full refresh, so once after construction unless
        // invalidateAll runs again.
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtFile, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) this.edtFileTextChanged);
        }

        // The nested app bar is rebound after this screen's own views on every pass.
        this.executeBindingsOn(this.appBar);
    }

    @NonNull
    public static ActivityAddVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_voice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_voice, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails here, and the message shows
        // its actual tag.
        if (!"layout/activity_add_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAddVoiceBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Marks slot 0 as hosting the app_bar include, whose binding goes into slot 3.
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{3}, new int[]{R.layout.app_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_files, 4);
    }

    private class edtFileTextChanged implements InverseBindingListener {
        @Override
        public void onChange() {
            // Stores the field's current text through setEdit; nothing is stored when the lock or
            // its BindingData is null.
            String edtFileGetTextString = TextViewBindingAdapter.getTextString(ActivityAddVoiceBinding.this.edtFile);
            AddVoiceLock Lock = ActivityAddVoiceBinding.this.mLock;
            boolean LockNotNull = Lock != null;
            if (LockNotNull) {
                AddVoiceLock.BindingData LockBindingData = Lock.getBindingData();
                boolean LockBindingDataNotNull = LockBindingData != null;
                if (LockBindingDataNotNull) {
                    LockBindingData.setEdit(edtFileGetTextString);
                }
            }

        }
    }
}
