/*
 * Lists WinVoicePackageItem entries by delegating everything to the shared base adapter, built the
 * same way as the voice and label adapters.
 */
package com.cc.moxingvoice.ui.window;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.cc.moxingvoice.model.WinVoicePackageItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class FloatWindowVoicePackageAdapter extends CBaseRecyclerViewAdapter<WinVoicePackageItem> {
    public FloatWindowVoicePackageAdapter(Context context, List<WinVoicePackageItem> dataList, int layoutId, int bindingVariable) {
        // All four arguments go to the base class as given; this class has no fields of its own.
        super(context, dataList, layoutId, bindingVariable);
    }

    @Override
    protected void subTask(ViewDataBinding binding, int position) {
        super.subTask(binding, position);
    }
}
