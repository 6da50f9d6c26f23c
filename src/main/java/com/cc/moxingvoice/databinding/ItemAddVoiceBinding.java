/*
 * Shows an AddVoiceItem in a row, putting its drawable in imageView3 and its name in textView3.
 * setItem stores the item and sets bit 1, and invalidateAll sets bit 2. executeBindings copies
 * both values whenever either bit is set. The item is never registered as observed, so a change
 * inside an item already bound appears only after setItem or invalidateAll runs again. imageView
 * is found by id and never written.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.model.AddVoiceItem;

public class ItemAddVoiceBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id-only imageView takes slot 3, after the root (slot 0) and the two bound views
        // (slots 1 and 2).
        sViewsWithIds.put(R.id.imageView, 3);
    }
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView3;
    private long mDirtyFlags;
    @Nullable
    private AddVoiceItem mItem;

    public ItemAddVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[3];
        this.imageView3 = (ImageView) bindings[2];
        this.imageView3.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3 = (TextView) bindings[1];
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemAddVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_add_voice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAddVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_add_voice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAddVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, such as the root of another layout, throws rather than being
        // cast into these fields.
        if ("layout/item_add_voice_0".equals(view.getTag())) {
            return new ItemAddVoiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate bit. It alone passes the 3 mask, so both views are refreshed
            // from the current item.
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
        // Id 2 is the item variable. Other ids return false and leave the binding unchanged.
        if (2 == variableId) {
            this.setItem((AddVoiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AddVoiceItem Item) {
        // Only the reference is kept. No observer is attached to the item.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public AddVoiceItem getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable itemPic = null;
        String itemName = null;
        synchronized (this) {
            // Reading and clearing happen together under the monitor, so bits set during binding
            // are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddVoiceItem item = this.mItem;

        // Mask 3 covers the item bit (1) and the invalidate bit (2). For example, flags of 2 after
        // invalidateAll give 2 & 3 = 2, so both views update.
        if ((dirtyFlags & 3) != 0) {
            // A null item leaves both values null, so the image is cleared and the text is set to
            // null.
            if (item != null) {
                // read item.pic
                itemPic = item.getPic();
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView3, itemPic);
            TextViewBindingAdapter.setText(this.textView3, itemName);
        }
    }
}
