/*
 * Fills the app_bar views from appBarLock.barData and routes clicks on either side to the lock.
 * executeBindings reads barData and registers it as observed field 0. A change that BarData
 * reports with field id 0 sets flag 0x1 and requests another pass. Any of the three flags causes
 * all three texts and both icons to be written again. Only the full-pass flag 0x4 attaches the two
 * click listeners, which read mAppBarLock when clicked.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.lock.AppBarLock;

/**
 * Binds the app_bar layout to one AppBarLock: title, left and right texts and icons from its
 * barData, and the clicks on either side to leftClick / rightClick.
 */
public class AppBarBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five children are bound through tags, in slots 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private AppBarLock mAppBarLock;
    @Nullable
    private final View.OnClickListener mLeftCallback;
    @Nullable
    private final View.OnClickListener mRightCallback;
    /**
     * 0x1 barData changed, 0x2 appBarLock set, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public AppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: local id 0 is appBarLock.barData.
        super(bindingComponent, root, 1);
        // Six slots: the root at 0 plus the five children.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivLeft = (ImageView) bindings[1];
        this.ivLeft.setTag(null);
        this.tvLeft = (TextView) bindings[2];
        this.tvLeft.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvRight = (TextView) bindings[4];
        this.tvRight.setTag(null);
        this.ivRight = (ImageView) bindings[5];
        this.ivRight.setTag(null);
        setRootTag(root);
        // Source id 1 handles the left side and 2 the right. The icon and the text on each side
        // share one listener.
        mLeftCallback = new OnClickListener(this, 1);
        mRightCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This single inflate overload always uses the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.app_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View view) {
        // Any other tag, null included, ends in the exception below.
        if ("layout/app_bar_0".equals(view.getTag())) {
            return new AppBarBinding(DataBindingUtil.getDefaultComponent(), view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 keeps this true until the first pass.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1: id of the "appBarLock" variable
        if (1 == variableId) {
            setAppBarLock((AppBarLock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppBarLock(@Nullable AppBarLock AppBarLock) {
        // The lock is stored before flag 0x2 is set, so the pass that follows reads the new lock
        // and its barData.
        this.mAppBarLock = AppBarLock;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AppBarLock getAppBarLock() {
        return this.mAppBarLock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the barData registered in executeBindings, so the object passed
                // here is that BarData.
                return onChangeAppBarLockBarData((AppBarLock.BarData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppBarLockBarData(AppBarLock.BarData AppBarLockBarData, int fieldId) {
        // Only field id 0 sets 0x1. A change reported with any other field id returns false and
        // leads to no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Takes one copy of the lock, so the whole pass uses the same instance.
        AppBarLock appBarLock = this.mAppBarLock;
        AppBarLock.BarData appBarLockBarData = null;
        String barDataTitle = null;
        String barDataTitleLeft = null;
        String barDataTitleRight = null;
        int barDataLeftIcon = 0;
        int barDataRightIcon = 0;
        // Mask 0x7 covers all three flags, so a barData change, a new lock or a full pass each
        // rewrite every text and icon.
        if ((dirtyFlags & 0x7L) != 0) {
            if (appBarLock != null) {
                appBarLockBarData = appBarLock.barData;
            }
            // Re-registering field 0 moves observation to the current barData. Passing null drops
            // the old registration when there is no lock or no barData.
            updateRegistration(0, appBarLockBarData);
            if (appBarLockBarData != null) {
                barDataTitle = appBarLockBarData.getTitle();
                barDataTitleLeft = appBarLockBarData.getTitleLeft();
                barDataTitleRight = appBarLockBarData.getTitleRight();
                barDataLeftIcon = appBarLockBarData.getLeftIcon();
                barDataRightIcon = appBarLockBarData.getRightIcon();
            }
            // A side without an icon hides its image.
            this.ivLeft.setImageResource(barDataLeftIcon);
            // With no lock or no barData, both icon ids stay 0, so both images are hidden and all
            // three texts are set to null.
            this.ivLeft.setVisibility(barDataLeftIcon == 0 ? View.GONE : View.VISIBLE);
            this.ivRight.setImageResource(barDataRightIcon);
            this.ivRight.setVisibility(barDataRightIcon == 0 ? View.GONE : View.VISIBLE);
            // The library's setText adapter skips the write when the text is unchanged, so
            // repeated passes do not reset equal text.
            TextViewBindingAdapter.setText(this.tvLeft, barDataTitleLeft);
            TextViewBindingAdapter.setText(this.tvTitle, barDataTitle);
            TextViewBindingAdapter.setText(this.tvRight, barDataTitleRight);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full pass. Later lock changes need none, because
            // clicks read mAppBarLock.
            this.ivLeft.setOnClickListener(mLeftCallback);
            this.tvLeft.setOnClickListener(mLeftCallback);
            this.tvRight.setOnClickListener(mRightCallback);
            this.ivRight.setOnClickListener(mRightCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AppBarLock appBarLock = mAppBarLock;
        // Before a lock is set, clicks on either side are ignored.
        if (appBarLock == null) {
            return;
        }
        // Ids 1 and 2 match the callbacks built in the constructor: 1 is the left side and 2 the
        // right.
        switch (sourceId) {
            case 1:
                appBarLock.leftClick(callbackArg_0);
                break;
            case 2:
                appBarLock.rightClick(callbackArg_0);
                break;
        }
    }
}
