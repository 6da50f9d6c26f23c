/*
 * Shows a modal dialog with a title, one text field and two buttons, and passes the typed text to
 * an OnCloseListener. Callers set the title, hint and button names through chained setters before
 * showing it. onCreate then inflates the layout, and initView copies any non-empty values onto the
 * views; otherwise the layout's own text stays. The left button reports a cancel with an empty
 * string and closes the dialog. The right button reports the trimmed text and leaves closing to
 * the listener, which can keep the dialog open when the input is not accepted.
 */
package com.cc.moxingvoice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.moxingvoice.R;

public class ButtonTwoEditDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives both button clicks; when it is null, the left button only closes the dialog and the
     * right button does nothing.
     */
    private OnCloseListener listener;
    private String title;
    private String hint;
    private String positiveName;
    private String negativeName;
    private TextView leftTxt;
    private TextView rightTxt;
    private EditText contentEdt;
    private TextView titleTxt;
    private Context mContext;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String content);
    }

    public ButtonTwoEditDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ButtonTwoEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ButtonTwoEditDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected ButtonTwoEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The value is only stored here and is read when initView runs during onCreate, so a call
     * after the dialog was first shown does not change the visible title.
     */
    public ButtonTwoEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ButtonTwoEditDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ButtonTwoEditDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public ButtonTwoEditDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_button_two_edit);
        // An outside tap cannot close the dialog without a listener call; the back key still can,
        // and no listener call is made then.
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        contentEdt = findViewById(R.id.content);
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
        if (!TextUtils.isEmpty(hint))
            contentEdt.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Cancel passes an empty string, never null, and the dialog is dismissed even when
                // there is no listener.
                if (listener != null) listener.onClick(this, false, "");
                dismiss();
                break;
            case R.id.right:
                if (listener != null) {
                    // The text is trimmed, so "  work " arrives as "work" and blank input arrives
                    // as an empty string; the dialog is not dismissed here.
                    String content = contentEdt.getText().toString().trim();
                    listener.onClick(this, true, content);
                }
                break;
            default:
                break;
        }
    }
}
