/*
 * Binds one VoiceItem to a list row. The row shows the item's name, number and label in three text
 * views, and a checkbox that is visible only while the item is in manage mode. The inflate and
 * bind factories build the binding after checking the root view's layout tag. The constructor maps
 * the views and marks everything dirty. setItem and change events from the item set dirty bits and
 * request a rebind, and executeBindings later takes and clears those bits under the object's lock
 * before writing the views.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.model.VoiceItem;

public class ItemVoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only imageView is looked up by its id, into slot 5 of the bindings array; the other
        // views are found through their tags, so imageView alone keeps its tag in the constructor.
        sViewsWithIds.put(R.id.imageView, 5);
    }

    @NonNull
    public final CheckBox check;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView6;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private VoiceItem mItem;
    /**
     * Bit 1 marks a changed item and bit 2 a full invalidation; starting at -1 sets every bit
     * until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots are read by index below: 0 is the root layout, 1 and 2 are text views, 3 is
        // the checkbox, 4 is a text view and 5 is the image view.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.check = (CheckBox) bindings[3];
        this.check.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3 = (TextView) bindings[1];
        this.textView3.setTag(null);
        this.textView4 = (TextView) bindings[2];
        this.textView4.setTag(null);
        this.textView6 = (TextView) bindings[4];
        this.textView6.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes every view even if no item is ever set, leaving
        // empty texts and a hidden checkbox.
        invalidateAll();
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.item_voice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.item_voice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this check and raises a
        // RuntimeException.
        if ("layout/item_voice_0".equals(view.getTag())) {
            return new ItemVoiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone is enough: executeBindings tests both
            // bits together with mask 3.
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
        // Any other id returns false and leaves the binding unchanged, so callers can tell the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setItem((VoiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable VoiceItem Item) {
        // Registers the new item in observer slot 0, which is the slot onFieldChange answers for.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public VoiceItem getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((VoiceItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(VoiceItem Item, int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false and no rebind is queued.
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
            // The copy and reset happen under the lock, so a setItem racing with this pass keeps
            // its bit for the next rebind instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VoiceItem item = this.mItem;
        int itemManageViewVISIBLEViewGONE = 0;
        String itemLabel = null;
        boolean itemManage = false;
        String itemNumber = null;
        String itemName = null;
        // Mask 3 is true for a new item or a full invalidation. With a null item the texts stay
        // null and the checkbox ends up GONE.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemLabel = item.getLabel();
                itemManage = item.isManage();
                itemNumber = item.getNumber();
                itemName = item.getName();
            }
            if ((dirtyFlags & 3) != 0) {
                if (itemManage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (itemManage) {
                // Managed rows show the checkbox; other rows remove it from the layout.
                itemManageViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                itemManageViewVISIBLEViewGONE = View.GONE;
            }
        }
        // The views are written only when a bit was set, so a rebind with nothing dirty leaves
        // them untouched.
        if ((dirtyFlags & 3) != 0) {
            this.check.setVisibility(itemManageViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textView3, itemName);
            TextViewBindingAdapter.setText(this.textView4, itemNumber);
            TextViewBindingAdapter.setText(this.textView6, itemLabel);
        }
    }
}
