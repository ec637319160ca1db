/*
 * Builds a title-less waiting dialog from the custom_progress layout with the given message, but
 * does not show it; the caller must.
 */
package com.selnolin.qswl_huo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;

/**
 * 等待框
 */
public class CustomProgress {

    public static Dialog setDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress);
        ((TextView) dialog.findViewById(R.id.tv_progress_message)).setText(message);
        // Touches outside never cancel it. The back key can, while the dialog is cancelable, and
        // cancelListener then runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
