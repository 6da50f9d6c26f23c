/*
 * Binds a list of SingleTextItem rows through the base data-binding adapter, using the layout and
 * binding variable id passed to the constructor.
 */
package com.cc.moxingvoice.widget.dialog;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.cc.moxingvoice.model.SingleTextItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

public class ButtonTwoListAdapter extends CBaseRecyclerViewAdapter<SingleTextItem> {

    public ButtonTwoListAdapter(Context context, List<SingleTextItem> list, int layoutId, int brId) {
        super(context, list, layoutId, brId);
    }

    /**
     * Adds nothing to the base class's binding for each row.
     */
    @Override
    protected void subTask(ViewDataBinding binding, int position) {
        super.subTask(binding, position);
    }
}
