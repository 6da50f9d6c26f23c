/*
 * Shows a voice package's name in a single-text row and refreshes it when the item is replaced or
 * reports a change. setItem observes the new item as field 0, sets dirty bit 1 and schedules a
 * pass; onFieldChange sets the same bit when the item raises a change notice. invalidateAll sets
 * bit 2 for a full refresh. executeBindings swaps the flags for zero under the object lock and,
 * when bit 1 or 2 is present, copies the item's name, or null for no item, into tvName. Variable
 * id 2 maps to setItem for callers that set variables by id.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.model.WinVoicePackageItem;

/**
 * Binds one WinVoicePackageItem to a float_window_item_voice_package row: a voice package (or the QQ / WeChat entry) in the floating window's package list, showing its name.
 */
public class FloatWindowItemVoicePackageBinding extends ViewDataBinding {
    /**
     * Null tables: nothing is included and no view is looked up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @Nullable
    private WinVoicePackageItem mItem;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation; mask 3 tests both.
     */
    private long mDirtyFlags = -1L;

    /**
     * Fills the two slots by binding tag, clears the tags, ties the root to this binding and
     * queues the first pass.
     */
    public FloatWindowItemVoicePackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: local id 0 is the item registered in setItem.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // The first pass runs with no item, so tvName starts with null text until setItem is
        // called.
        invalidateAll();
    }

    @NonNull
    public static FloatWindowItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FloatWindowItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FloatWindowItemVoicePackageBinding) DataBindingUtil.inflate(inflater, R.layout.float_window_item_voice_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FloatWindowItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FloatWindowItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.float_window_item_voice_package, null, false), bindingComponent);
    }

    @NonNull
    public static FloatWindowItemVoicePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FloatWindowItemVoicePackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/float_window_item_voice_package_0".equals(view.getTag())) {
            return new FloatWindowItemVoicePackageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; a lost bit 1 does not matter because bit 2 also passes the
            // mask of 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change or invalidation until executeBindings runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the item. Any other id returns false.
        if (2 == variableId) {
            setItem((WinVoicePackageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable WinVoicePackageItem Item) {
        // Stops observing the old item and starts observing this one; null leaves nothing
        // observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        // Schedules a pass instead of binding at once, so repeated setItem calls before it runs
        // end in one name write.
        super.requestRebind();
    }

    @Nullable
    public WinVoicePackageItem getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the item; any other local id is ignored.
                return onChangeItem((WinVoicePackageItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(WinVoicePackageItem Item, int fieldId) {
        // Only notifyChange (fieldId 0) marks the row dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // True tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and zeroed together, so a change marked during the view writes survives
        // into the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WinVoicePackageItem item = this.mItem;
        String itemName = null;
        // Example: flags 1 from setItem give 1 & 3 = 1 and flags 2 from invalidateAll give 2 & 3 =
        // 2, so the name is read; flags 0 skip it.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Writes null when there is no item, clearing any older name.
            TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
}
