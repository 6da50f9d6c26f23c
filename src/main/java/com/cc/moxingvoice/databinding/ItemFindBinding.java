/*
 * Shows a FindItem in a row, writing its title to textView3, its id to textView4 and its state to
 * textView6. setItem registers the item as observed in local field slot 0. A notification from the
 * item with field id 0 then comes back through onFieldChange, sets bit 1 and triggers a rebind.
 * Bit 2 comes from invalidateAll, and executeBindings rereads all three strings when either bit is
 * set. imageView is only found by id.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.model.FindItem;

public class ItemFindBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only imageView takes slot 4, after the root and the three bound text views in
        // slots 1 to 3.
        sViewsWithIds.put(R.id.imageView, 4);
    }
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView6;
    private long mDirtyFlags;
    @Nullable
    private FindItem mItem;

    public ItemFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the item that setItem registers in slot 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3 = (TextView) bindings[1];
        this.textView3.setTag(null);
        this.textView4 = (TextView) bindings[2];
        this.textView4.setTag(null);
        this.textView6 = (TextView) bindings[3];
        this.textView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_find, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_find, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag throws rather than being cast into these fields.
        if ("layout/item_find_0".equals(view.getTag())) {
            return new ItemFindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidate bit alone passes the 3 mask, so all three texts are reread.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the item variable. Other ids return false.
        if (2 == variableId) {
            this.setItem((FindItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FindItem Item) {
        // Moves the slot 0 observer to the new item before storing it, so events from a replaced
        // item no longer reach this binding.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public FindItem getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the item registered in setItem.
                return this.onChangeItem((FindItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(FindItem item, int fieldId) {
        // Only field id 0, the catch-all id, marks the item bit. A change to a single property
        // such as the title returns false and does not rebind.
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
        String itemTitle = null;
        String itemState = null;
        String itemId = null;
        synchronized (this) {
            // Reading and clearing under the monitor keeps any bits set during binding for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FindItem item = this.mItem;

        // Mask 3 covers bits 1 and 2. After an item notification the flags are 1, and 1 & 3 = 1,
        // so all three strings are read again.
        if ((dirtyFlags & 3) != 0) {
            // A null item leaves all three strings null, and each TextView is set to null.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.state
                itemState = item.getState();
                // read item.id
                itemId = item.getId();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView3, itemTitle);
            TextViewBindingAdapter.setText(this.textView4, itemId);
            TextViewBindingAdapter.setText(this.textView6, itemState);
        }
    }
}
