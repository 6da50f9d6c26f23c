/*
 * Shows a modal dialog with a title, a list of single-text items and two buttons, and reports each
 * choice to an OnCloseListener as a position. Row 0 is handled differently: tapping it closes this
 * dialog and opens a ButtonTwoEditDialog for a new name. That name is appended to the same list
 * and reported as the last position. Button clicks report BUTTON instead of a row index, and the
 * confirm flag tells the left button from the right. The setters must run before the first show,
 * because initView reads their values in onCreate.
 */
package com.cc.moxingvoice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.model.SingleTextItem;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;
import com.superc.cframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ButtonTwoListDialog extends Dialog implements View.OnClickListener {
    /**
     * Position passed for button clicks; -1 cannot match a row index, since row indexes start at
     * 0.
     */
    public static final int BUTTON = -1;
    private OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView leftTxt;
    private TextView rightTxt;
    /**
     * Every constructor except the one-argument one uses the caller's list object; addNewLabel
     * appends to it, so the caller's list grows as well.
     */
    private List<SingleTextItem> list;
    private TextView titleTxt;
    private ButtonTwoListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context mContext;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, int position);
    }

    public ButtonTwoListDialog(Context context) {
        super(context);
        this.mContext = context;
        list = new ArrayList<>();
    }

    public ButtonTwoListDialog(Context context, int themeResId, List<SingleTextItem> list) {
        super(context, themeResId);
        this.mContext = context;
        this.list = list;
    }

    public ButtonTwoListDialog(Context context, int themeResId, List<SingleTextItem> list, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    protected ButtonTwoListDialog(Context context, boolean cancelable, List<SingleTextItem> list, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.list = list;
    }

    public ButtonTwoListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ButtonTwoListDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ButtonTwoListDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_button_two_list);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        mRecyclerView = findViewById(R.id.rv);
        titleTxt = findViewById(R.id.title);
        rightTxt = findViewById(R.id.right);
        rightTxt.setOnClickListener(this);
        leftTxt = findViewById(R.id.left);
        leftTxt.setOnClickListener(this);
        if (!TextUtils.isEmpty(positiveName))
            rightTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName))
            leftTxt.setText(negativeName);
        if (!TextUtils.isEmpty(title))
            titleTxt.setText(title);
        initList();
    }


    private void initList() {
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(ms);
        // The adapter wraps this same list object, so the item added in addNewLabel goes into the
        // list the adapter shows.
        mAdapter = new ButtonTwoListAdapter(getContext(), list, R.layout.item_single_text, 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, int position) {
                // The first item opens the dialog for adding a new label
                if (position == 0) {
                    addNewLabel();
                    // This dialog closes at once. The listener hears about the new label later,
                    // from the edit dialog's callback, and receives this already dismissed dialog
                    // as its argument.
                    dismiss();
                } else if (listener != null) {
                    // Row taps always pass confirm true and leave dismissing to the listener.
                    listener.onClick(ButtonTwoListDialog.this, true, position);
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private void addNewLabel() {
        new ButtonTwoEditDialog(getContext(), R.style.dialog, new ButtonTwoEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String content) {
                if (confirm) {
                    // The edit dialog has already trimmed the text, so whitespace-only input
                    // arrives here as empty; a toast is shown and the edit dialog stays open.
                    if (content.isEmpty()) {
                        ToastUtil.showShort(getContext(), mContext.getString(R.string.input_label_null));
                    } else if (content.equals(getContext().getString(R.string.add_new_label))) {
                        ToastUtil.showShort(getContext(), mContext.getString(R.string.this_name_not_available));
                    } else {
                        // The item is appended at the end, so with 3 items the new one sits at
                        // index 3, which equals list.size() - 1 after the add; no adapter notify
                        // happens here.
                        list.add(new SingleTextItem(content));
                        if (listener != null) listener.onClick(ButtonTwoListDialog.this, true, list.size() - 1);
                        // Only accepted input closes the edit dialog.
                        dialog.dismiss();
                    }
                }
            }
        }).setHint(mContext.getString(R.string.input_label_name))
                .setTitle(mContext.getString(R.string.hint))
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // The left button reports confirm false with BUTTON and closes the dialog even
                // when there is no listener.
                if (listener != null) listener.onClick(this, false, BUTTON);
                dismiss();
                break;
            case R.id.right:
                // The right button reports confirm true with BUTTON and leaves the dialog open for
                // the listener to close.
                if (listener != null) listener.onClick(this, true, BUTTON);
                break;
            default:
                break;
        }
    }
}
