/*
 * Keeps one non-cancelable ProgressDialog per context in a static map. show reuses that dialog and
 * only updates its message.
 */
package com.cc.moxingvoice.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载中对话框，每个 context 最多一个
 */
public class LoadDialog {

    private static final Map<Context, ProgressDialog> DIALOGS = new HashMap<>();

    public static void show(Context context, String text) {
        ProgressDialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            DIALOGS.put(context, dialog);
        }
        dialog.setMessage(text);
        dialog.show();
    }

    public static void dismiss(Context context) {
        // The entry is removed even when the dialog is not showing, so a later show builds a fresh
        // one. Pair each show with a dismiss for the same context, or the map keeps the dialog.
        ProgressDialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
