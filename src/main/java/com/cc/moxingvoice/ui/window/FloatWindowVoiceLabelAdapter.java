/*
 * Shows WinVoiceLabelItem rows through the shared base adapter, which receives the context, item
 * list, layout id and binding variable unchanged.
 */
package com.cc.moxingvoice.ui.window;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.cc.moxingvoice.model.WinVoiceLabelItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class FloatWindowVoiceLabelAdapter extends CBaseRecyclerViewAdapter<WinVoiceLabelItem> {
    public FloatWindowVoiceLabelAdapter(Context context, List<WinVoiceLabelItem> dataList, int layoutId, int bindingVariable) {
        super(context, dataList, layoutId, bindingVariable);
    }

    @Override
    protected void subTask(ViewDataBinding binding, int position) {
        // Overriding with only the super call leaves each position handled just as the base
        // adapter handles it.
        super.subTask(binding, position);
    }
}
