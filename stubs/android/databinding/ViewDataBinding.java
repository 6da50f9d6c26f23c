/*
 * Stand-in for the Android data binding runtime (android.databinding.ViewDataBinding): finds the
 * views of a layout by their binding tags, ids and includes, listens to the observables a binding
 * registers and redraws the binding on the main thread when they change.
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG = "binding_";
    private static final String LAYOUT_TAG = "layout/";

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final FieldListener[] mLocalFieldObservers;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * The library stores the binding under a keyed tag and leaves the plain tag alone; this stub
     * overwrites the plain tag, so the root loses its "layout/..." tag and a later
     * DataBindingUtil.bind on it throws.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Redraws now whatever is waiting, here or in the binding that includes this one. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Schedules a redraw on the main thread; several requests before it runs make one redraw. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library posts the rebind as a Choreographer frame callback on newer systems; this
        // stub always posts it to the main-thread Handler.
        UI_HANDLER.post(mRebindRunnable);
    }

    /** Listens to observable under localFieldId instead of what was there; returns whether it changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.target.removeOnPropertyChangedCallback(listener);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new FieldListener(localFieldId, observable);
        observable.addOnPropertyChangedCallback(listener);
        mLocalFieldObservers[localFieldId] = listener;
        return true;
    }

    /**
     * The library's listeners reach the binding through a weak reference; this inner class holds
     * it strongly, so a registered observable keeps the binding reachable until its registration
     * is replaced or cleared.
     */
    private class FieldListener extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        FieldListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (onFieldChange(localFieldId, sender, propertyId)) {
                requestRebind();
            }
        }
    }

    /**
     * Collects the views of a layout: the root at 0, a view tagged binding_N at N, a view whose id
     * viewsWithIds names at its index, and the binding of each included layout at its include
     * index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        boolean[] usedIncludes = includes == null ? null : new boolean[includes.layouts.length];
        if (root instanceof ViewGroup) {
            mapChildren(bindingComponent, (ViewGroup) root, bindings, includes, usedIncludes, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, ViewGroup parent, Object[] bindings,
                                    IncludedLayouts includes, boolean[] usedIncludes, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG) && includes != null) {
                String layout = ((String) tag).substring(LAYOUT_TAG.length(), ((String) tag).lastIndexOf('_'));
                int include = includes.find(layout, usedIncludes);
                if (include >= 0) {
                    usedIncludes[include] = true;
                    bindings[includes.indexes[include]] =
                            DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[include]);
                    continue;
                }
            }
            if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG)) {
                bindings[Integer.parseInt(((String) tag).substring(BINDING_TAG.length()))] = child;
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                int index = viewsWithIds.get(child.getId(), -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = child;
                }
            }
            if (child instanceof ViewGroup) {
                mapChildren(bindingComponent, (ViewGroup) child, bindings, includes, usedIncludes, viewsWithIds);
            }
        }
    }

    /** The layouts included in a layout, and the binding index each one takes. */
    protected static class IncludedLayouts {
        String[] layouts = new String[0];
        int[] indexes = new int[0];
        int[] layoutIds = new int[0];

        public IncludedLayouts(int bindingCount) {
        }

        /**
         * The library keeps includes per parent index and matches them only among that parent's
         * children; this stub ignores bindingCount and index and merges all includes into one
         * list, which any tagged child anywhere may match by name.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts = concat(this.layouts, layouts);
            this.indexes = concat(this.indexes, indexes);
            this.layoutIds = concat(this.layoutIds, layoutIds);
        }

        int find(String layout, boolean[] used) {
            for (int i = 0; i < layouts.length; i++) {
                if (!used[i] && layouts[i].equals(layout)) {
                    return i;
                }
            }
            return -1;
        }

        private static String[] concat(String[] a, String[] b) {
            String[] result = java.util.Arrays.copyOf(a, a.length + b.length);
            System.arraycopy(b, 0, result, a.length, b.length);
            return result;
        }

        private static int[] concat(int[] a, int[] b) {
            int[] result = java.util.Arrays.copyOf(a, a.length + b.length);
            System.arraycopy(b, 0, result, a.length, b.length);
            return result;
        }
    }
}
