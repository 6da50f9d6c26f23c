/*
 * A confirm dialog with two buttons. onCreate inflates dialog_button_two, then initView fills in
 * the texts and wires both buttons to onClick. onClick reports the choice to OnCloseListener, with
 * confirm false for the left button and true for the right.
 */
package com.cc.moxingvoice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cc.moxingvoice.R;

/**
 * A dialog with a text and two buttons. The setters must be called before the first show(),
 * because their values are only applied in initView() during onCreate().
 */
public class ButtonTwoDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private String title;
    private String content;
    private String positiveName;
    private TextView leftTxt;
    private TextView rightTxt;
    private TextView contentTxt;
    private TextView titleTxt;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public ButtonTwoDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public ButtonTwoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ButtonTwoDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_button_two);
        // Touching outside the dialog does not close it. The back key is left to Dialog's own
        // cancel handling, which does not call the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        // Lets long content scroll inside its text view instead of growing the dialog.
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleTxt = findViewById(R.id.title);
        rightTxt = findViewById(R.id.right);
        rightTxt.setOnClickListener(this);
        leftTxt = findViewById(R.id.left);
        leftTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // A null or empty button name or title keeps whatever text the layout gives that view.
        if (!TextUtils.isEmpty(positiveName))
            rightTxt.setText(positiveName);
        if (!TextUtils.isEmpty(title))
            titleTxt.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button always dismisses, even with no listener set.
            case R.id.left:
                if (listener != null) listener.onClick(this, false);
                dismiss();
                break;
            // The right button leaves the dialog open; the listener dismisses it.
            case R.id.right:
                if (listener != null) listener.onClick(this, true);
                break;
            default:
                break;
        }
    }
}
