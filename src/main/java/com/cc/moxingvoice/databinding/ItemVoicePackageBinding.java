/*
 * Binds one VoicePackageItem to a package row. The row puts the item's picture on an image button
 * and its title in a text view, and shows edit and delete buttons only in manage mode. Factories
 * inflate or bind the item_voice_package layout and reject views with any other tag. setItem and
 * field-change events set dirty bits and request a rebind. executeBindings reads and clears the
 * bits under the object's lock and then pushes the current values to the views.
 */
package com.cc.moxingvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.model.VoicePackageItem;

public class ItemVoicePackageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view, root included, is located through its tag rather than its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageButton delete;
    @NonNull
    public final ImageButton edit;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final TextView textView;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private VoicePackageItem mItem;
    /**
     * Bit 1 marks a new or changed item and bit 2 a full invalidation; -1 sets all bits before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemVoicePackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 is the root layout, 1 is the picture button, 2 is the title, 3 is delete
        // and 4 is edit.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.delete = (ImageButton) bindings[3];
        this.delete.setTag(null);
        this.edit = (ImageButton) bindings[4];
        this.edit.setTag(null);
        this.imageButton = (ImageButton) bindings[1];
        this.imageButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Marks the row dirty so the first pass clears the picture and title and hides both
        // buttons when no item has been set.
        invalidateAll();
    }

    @NonNull
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVoicePackageBinding) DataBindingUtil.inflate(inflater, R.layout.item_voice_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, and the result still passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_voice_package, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVoicePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoicePackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag falls through to the RuntimeException instead of producing a
        // binding over the wrong views.
        if ("layout/item_voice_package_0".equals(view.getTag())) {
            return new ItemVoicePackageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough here, since any nonzero value passes the mask-3 test in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; a value of another type under that id fails the cast
        // with ClassCastException.
        if (2 == variableId) {
            setItem((VoicePackageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable VoicePackageItem Item) {
        // Observer slot 0 follows the new item, and onFieldChange routes slot 0 events to
        // onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public VoicePackageItem getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((VoicePackageItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(VoicePackageItem Item, int fieldId) {
        // Field id 0 sets the item bit and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets a fresh bit and is bound on the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VoicePackageItem item = this.mItem;
        int itemManageViewVISIBLEViewGONE = 0;
        Drawable itemPic = null;
        boolean itemManage = false;
        String itemTitle = null;
        // Any pending bit triggers a full reload. A null item yields a null drawable, a null title
        // and GONE buttons.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemPic = item.getPic();
                itemManage = item.isManage();
                itemTitle = item.getTitle();
            }
            if ((dirtyFlags & 3) != 0) {
                if (itemManage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (itemManage) {
                itemManageViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                // Edit and delete share the same visibility, so they always appear together.
                itemManageViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Views are touched only when something was dirty; with a null picture the button is left
        // showing no drawable.
        if ((dirtyFlags & 3) != 0) {
            this.delete.setVisibility(itemManageViewVISIBLEViewGONE);
            this.edit.setVisibility(itemManageViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(this.imageButton, itemPic);
            TextViewBindingAdapter.setText(this.textView, itemTitle);
        }
    }
}
