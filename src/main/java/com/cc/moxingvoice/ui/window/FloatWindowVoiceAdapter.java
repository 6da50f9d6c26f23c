/*
 * Feeds WinVoiceItem rows to a recycler list by reusing the shared base adapter; construction and
 * per-row handling both pass straight through to it unchanged.
 */
package com.cc.moxingvoice.ui.window;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.cc.moxingvoice.model.WinVoiceItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class FloatWindowVoiceAdapter extends CBaseRecyclerViewAdapter<WinVoiceItem> {
    public FloatWindowVoiceAdapter(Context context, List<WinVoiceItem> dataList, int layoutId, int bindingVariable) {
        super(context, dataList, layoutId, bindingVariable);
    }

    @Override
    protected void subTask(ViewDataBinding binding, int position) {
        // Each position is handled exactly as the base class handles it.
        super.subTask(binding, position);
    }
}
