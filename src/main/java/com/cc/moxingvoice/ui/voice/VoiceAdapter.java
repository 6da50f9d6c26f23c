/*
 * Recycler adapter for VoiceItem rows that keeps each row's checkbox in step with its item's check
 * flag. subTask lets the base class bind the row first, then sets the checkbox from the item and
 * writes the box's new state back on every click, so recycled rows show the stored state.
 */
package com.cc.moxingvoice.ui.voice;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cc.moxingvoice.databinding.ItemVoiceBinding;
import com.cc.moxingvoice.model.VoiceItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class VoiceAdapter extends CBaseRecyclerViewAdapter<VoiceItem> {

    public VoiceAdapter(Context context, List<VoiceItem> dataList, int layoutId, int variableId) {
        super(context, dataList, layoutId, variableId);
    }

    @Override
    protected void subTask(final ViewDataBinding binding, final int position) {
        super.subTask(binding, position);
        ((ItemVoiceBinding)binding).check.setChecked(mDataList.get(position).isCheck());
        ((ItemVoiceBinding)binding).check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataList.get(position).setCheck(((ItemVoiceBinding)binding).check.isChecked());
            }
        });
    }

}
