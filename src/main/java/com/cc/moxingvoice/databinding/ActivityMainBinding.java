/*
 * Connects the activity_main views to a MainLock through eight click callbacks. The constructor
 * looks up twelve view slots by index, clears the binding tags on the bound views, creates
 * callbacks with source ids 1 to 8 and requests a full pass. That first executeBindings pass
 * attaches every callback. At click time, _internalCallbackOnClick reads whatever lock is stored
 * and uses the source id to pick the lock method. Replacing the lock later therefore needs no
 * listener rebinding, because the next click reads the new one. The static inflate and bind
 * methods check the root tag before they construct the binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.MainLock;

/**
 * Binds activity_main to a MainLock: the four tabs, the start button and the three entries of the
 * start panel forward their clicks to the lock.
 */
public class ActivityMainBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No include tags in this layout, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that are only named by id take slots 9 to 11. Slots 0 to 8 are the root and the
        // views that carry binding tags, which the constructor reads by those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_ll, 9);
        sViewsWithIds.put(R.id.ll_start_type, 10);
        sViewsWithIds.put(R.id.ll_tab, 11);
    }

    // views
    @NonNull
    public final LinearLayout llStartType;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final TextView mainFind;
    @NonNull
    public final TextView mainForum;
    @NonNull
    public final LinearLayout mainLl;
    @NonNull
    public final TextView mainMine;
    @NonNull
    public final TextView mainVoice;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView tvStart;
    // variables
    @Nullable
    private MainLock mLock;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    // dirty flags: 0x1 lock, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover indexes 0 to 11. Any index put in sViewsWithIds or cast below must
        // stay under this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.llStartType = (LinearLayout) bindings[10];
        this.llTab = (LinearLayout) bindings[11];
        this.mainFind = (TextView) bindings[5];
        // Clears the tag that mapBindings used to locate this view, so the view's own tag is free
        // again.
        this.mainFind.setTag(null);
        this.mainForum = (TextView) bindings[7];
        this.mainForum.setTag(null);
        this.mainLl = (LinearLayout) bindings[9];
        this.mainMine = (TextView) bindings[8];
        this.mainMine.setTag(null);
        this.mainVoice = (TextView) bindings[4];
        this.mainVoice.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvStart = (TextView) bindings[6];
        this.tvStart.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can find it later from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each callback wraps this binding with a fixed source id, and that id picks the case in
        // _internalCallbackOnClick. For example, id 3 is attached to tvStart and leads to
        // lock.start.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        // Sets flag 0x2, so the first executeBindings attaches all eight listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. A pending 0x1 is dropped, which loses nothing because
            // executeBindings only tests 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 keeps this true until the first executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3: id of the "lock" variable
        if (3 == variableId) {
            setLock((MainLock) variable);
        } else {
            // Any id other than 3 is left to the caller by returning false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setLock(@Nullable MainLock Lock) {
        // The field is written before the flag is set. Callbacks read mLock at click time, so the
        // new lock takes effect on the next click even before any rebind.
        this.mLock = Lock;
        synchronized (this) {
            // executeBindings never tests 0x1, so the pass this requests only clears the flag and
            // touches no view.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable id 3 has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public MainLock getLock() {
        return mLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A flag set after this point stays
            // set and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read mLock when clicked, so only a full rebind attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            // The three start-panel entries use source ids 6 to 8, which map to startGame, startQQ
            // and startWX.
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
            this.mainVoice.setOnClickListener(mCallback1);
            this.mainFind.setOnClickListener(mCallback2);
            this.tvStart.setOnClickListener(mCallback3);
            this.mainForum.setOnClickListener(mCallback4);
            this.mainMine.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        MainLock lock = mLock;
        // With no lock, the click does nothing.
        if (lock == null) {
            return;
        }
        // A source id outside 1 to 8 matches no case and is ignored.
        switch (sourceId) {
            case 1:
                lock.voicePage(callbackArg_0);
                break;
            case 2:
                lock.findPage(callbackArg_0);
                break;
            case 3:
                lock.start(callbackArg_0);
                break;
            case 4:
                lock.forumPage(callbackArg_0);
                break;
            case 5:
                lock.minePage(callbackArg_0);
                break;
            case 6:
                lock.startGame(callbackArg_0);
                break;
            case 7:
                lock.startQQ(callbackArg_0);
                break;
            case 8:
                lock.startWX(callbackArg_0);
                break;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_main under the given parent and hand back the
        // matching binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the view through bind so the tag
        // check still runs.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails equals and throws. The message shows the tag that was found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
