/*
 * Recycler adapter for AddVoiceItem rows; binding each row to its item is left to
 * CBaseRecyclerViewAdapter, since subTask adds nothing beyond the superclass call.
 */
package com.cc.moxingvoice.ui.voice;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.cc.moxingvoice.model.AddVoiceItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class AddVoiceAdapter extends CBaseRecyclerViewAdapter<AddVoiceItem> {

    public AddVoiceAdapter(Context context, List<AddVoiceItem> dataList, int layoutId, int variableId) {
        super(context, dataList, layoutId, variableId);
    }

    @Override
    protected void subTask(final ViewDataBinding binding, final int position) {
        super.subTask(binding, position);

    }

}
