/*
 * Binds FindItem rows to a RecyclerView, passing the context, list, row layout and binding
 * variable id straight to CBaseRecyclerViewAdapter.
 */
package com.cc.moxingvoice.ui.main;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.cc.moxingvoice.model.FindItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class FindAdapter extends CBaseRecyclerViewAdapter<FindItem> {


    public FindAdapter(Context context, List<FindItem> dataList,
                       int layoutId, int brId) {
        super(context, dataList, layoutId, brId);
    }

    @Override
    protected void subTask(final ViewDataBinding binding, final int position) {
        // Only the base binding runs; unlike VoicePackageAdapter, no per-row listeners are
        // attached.
        super.subTask(binding, position);


    }
}
