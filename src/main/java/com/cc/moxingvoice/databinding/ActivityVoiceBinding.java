/*
 * Binds the activity_voice layout to a VoiceLock variable. The constructor takes the views out of
 * the inflated tree, gives each of eleven click listeners its own id and marks the whole binding
 * dirty. Bits in mDirtyFlags record what changed (app bar, lock, or a full rebind).
 * executeBindings reads and clears them under the object's monitor, then sets the RecyclerView
 * adapter from the lock and, on a full pass, the click listeners. Each click comes back to
 * _internalCallbackOnClick with its id and is passed to the matching VoiceLock method when a lock
 * is set.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the callback Listener so every OnClickListener built in the constructor reports back
 * to this one object with its own id, rather than each view needing its own handler class.
 */
public class ActivityVoiceBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots in the bindings array; for the root layout (index 0) the app_bar layout is
        // included and its binding lands in slot 13.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[] {"app_bar"},
                new int[] {13},
                new int[] {com.cc.moxingvoice.R.layout.app_bar});
        // Views that have ids but no bound expressions still get fixed slots, 14 and 15, so the
        // constructor can read them out of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cc.moxingvoice.R.id.ll_change, 14);
        sViewsWithIds.put(com.cc.moxingvoice.R.id.ll_add_type, 15);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout llAddType;
    @NonNull
    public final android.widget.LinearLayout llChange;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvVoice;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvRename;
    /**
     * Child binding for the included app bar, taken from slot 13; its changes reach this object
     * through onFieldChange and it is rebound at the end of every executeBindings.
     */
    @Nullable
    public final com.cc.moxingvoice.databinding.AppBarBinding appBar;
    // variables
    @Nullable
    private com.cc.moxingvoice.lock.VoiceLock mLock;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRenameCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddCallback;
    @Nullable
    private final android.view.View.OnClickListener mDeleteCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddTtsCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddRecordCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddLocalCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddQQDCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddMoCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddWXCallback;
    @Nullable
    private final android.view.View.OnClickListener mLabelCallback;
    @Nullable
    private final android.view.View.OnClickListener mAddQQCallback;

    /**
     * Passing 1 to the superclass reserves one observed local field, id 0, which onFieldChange
     * treats as the app bar.
     */
    public ActivityVoiceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills the 16 slots using sIncludes and
        // sViewsWithIds; each cast below relies on that slot holding the named view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appBar = (com.cc.moxingvoice.databinding.AppBarBinding) bindings[13];
        // Registers the app bar as a child binding so its property changes are forwarded here
        // instead of being missed.
        setContainedBinding(this.appBar);
        this.llAddType = (android.widget.LinearLayout) bindings[15];
        this.llChange = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag the library used to locate this view while mapping, leaving the tag free
        // for the app and the view no longer marked as a binding target.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvVoice = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvVoice.setTag(null);
        this.tvAdd = (android.widget.TextView) bindings[5];
        this.tvAdd.setTag(null);
        this.tvDelete = (android.widget.TextView) bindings[3];
        this.tvDelete.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[4];
        this.tvLabel.setTag(null);
        this.tvRename = (android.widget.TextView) bindings[2];
        this.tvRename.setTag(null);
        // Stores this binding on the root view so the binding can later be found again from the
        // view.
        setRootTag(root);
        // listeners
        mRenameCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The second argument is the id that _internalCallbackOnClick switches on, so mAddCallback
        // with id 4 ends up calling lock.add; changing an id here without changing the switch
        // sends clicks to the wrong method.
        mAddCallback = new android.databinding.generated.callback.OnClickListener(this, 4);
        mDeleteCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mAddTtsCallback = new android.databinding.generated.callback.OnClickListener(this, 6);
        mAddRecordCallback = new android.databinding.generated.callback.OnClickListener(this, 5);
        mAddLocalCallback = new android.databinding.generated.callback.OnClickListener(this, 11);
        mAddQQDCallback = new android.databinding.generated.callback.OnClickListener(this, 9);
        mAddMoCallback = new android.databinding.generated.callback.OnClickListener(this, 10);
        mAddWXCallback = new android.databinding.generated.callback.OnClickListener(this, 7);
        mLabelCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mAddQQCallback = new android.databinding.generated.callback.OnClickListener(this, 8);
        // Starts with a full rebind so listeners and the adapter are applied on the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, because 0x4 already forces every branch of
     * executeBindings: the 0x6 mask used for the adapter includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The app bar is invalidated as well, since its bindings are kept separately from this
        // object's flags.
        appBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any local dirty bit is set or the included app bar still has work of
     * its own.
     */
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

    /**
     * Only variable id 3 is accepted; any other id returns false so the caller knows this layout
     * does not use it. A value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: id of the "lock" variable
        if (3 == variableId) {
            setLock((com.cc.moxingvoice.lock.VoiceLock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next bind then sets a null adapter and clicks are ignored until a lock is
     * set again.
     */
    public void setLock(@Nullable com.cc.moxingvoice.lock.VoiceLock Lock) {
        this.mLock = Lock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 3, the same id setVariable uses for the lock, before
        // scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.cc.moxingvoice.lock.VoiceLock getLock() {
        return mLock;
    }

    /**
     * Called when an observed field changes; local id 0 is the app bar, and true means a rebind is
     * needed.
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
     * Only field id 0, meaning any property changed, marks the app bar dirty with bit 0x1; other
     * field ids report no change.
     */
    private boolean onChangeAppBar(com.cc.moxingvoice.databinding.AppBarBinding AppBar, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views; the flags are copied and reset inside the monitor so
     * that a change made during this pass sets new bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.superc.cframework.base.ui.CBaseRecyclerViewAdapter lockAdapter = null;
        com.cc.moxingvoice.lock.VoiceLock lock = mLock;

        // Bit 0x2 is the lock and 0x4 a full rebind; for example, after only setLock the flags are
        // 0x2, and 0x2 & 0x6 is nonzero, so the adapter is read again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no lock the adapter stays null and the RecyclerView below is given null.
                if (lock != null) {
                    // read lock.adapter
                    lockAdapter = lock.getAdapter();
                }
        }
        // The listeners never change once built, so they are set only on a full rebind; after
        // setLock alone (0x2 & 0x4 == 0) this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView10.setOnClickListener(mAddQQDCallback);
            this.mboundView11.setOnClickListener(mAddMoCallback);
            this.mboundView12.setOnClickListener(mAddLocalCallback);
            this.mboundView6.setOnClickListener(mAddRecordCallback);
            this.mboundView7.setOnClickListener(mAddTtsCallback);
            this.mboundView8.setOnClickListener(mAddWXCallback);
            this.mboundView9.setOnClickListener(mAddQQCallback);
            this.tvAdd.setOnClickListener(mAddCallback);
            this.tvDelete.setOnClickListener(mDeleteCallback);
            this.tvLabel.setOnClickListener(mLabelCallback);
            this.tvRename.setOnClickListener(mRenameCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rvVoice.setAdapter(lockAdapter);
        }
        // The included app bar is bound last, on every pass, whatever bits were set here.
        executeBindingsOn(appBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the constructor: 1 rename, 2 delete, 3 label, 4 add, 5 addRecord, 6 addTts, 7
        // addWX, 8 addQQ, 9 addQQD, 10 addMo, 11 addLocal; any other id does nothing.
        switch(sourceId) {
            // From tvRename. Reading mLock once means a setLock on another thread cannot turn it
            // null between the check and the call.
            case 1: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                // A click that arrives while no lock is set is dropped silently.
                if (lockJavaLangObjectNull) {



                    lock.rename(callbackArg_0);
                }
                break;
            }
            // From tvDelete; same null check as above.
            case 2: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.delete(callbackArg_0);
                }
                break;
            }
            // From tvLabel.
            case 3: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.label(callbackArg_0);
                }
                break;
            }
            // From tvAdd.
            case 4: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.add(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 6.
            case 5: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addRecord(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 7.
            case 6: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addTts(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 8.
            case 7: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addWX(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 9.
            case 8: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addQQ(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 10.
            case 9: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addQQD(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 11.
            case 10: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addMo(callbackArg_0);
                }
                break;
            }
            // From the TextView in slot 12, the last of the add options.
            case 11: {
                // localize variables for thread safety
                com.cc.moxingvoice.lock.VoiceLock lock = mLock;
                boolean lockJavaLangObjectNull = false;
                // lock != null



                lockJavaLangObjectNull = (lock) != (null);
                if (lockJavaLangObjectNull) {



                    lock.addLocal(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Same as the four-argument inflate, using the default binding component.
     */
    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_voice through DataBindingUtil, optionally attaching it to root, and
     * returns the binding for the new view.
     */
    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVoiceBinding)android.databinding.DataBindingUtil.<ActivityVoiceBinding>inflate(inflater, com.cc.moxingvoice.R.layout.activity_voice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and not attached, then goes through bind, so the root tag check
     * applies here too.
     */
    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cc.moxingvoice.R.layout.activity_voice, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVoiceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag "layout/activity_voice_0"; a view inflated from any other
     * layout, or with no tag, makes this throw a RuntimeException instead of mapping the wrong
     * views.
     */
    @NonNull
    public static ActivityVoiceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): lock
        flag 2 (0x4L): null
    flag mapping end*/
}
