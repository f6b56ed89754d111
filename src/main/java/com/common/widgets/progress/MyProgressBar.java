/*
 * Keeps at most one progress dialog. showProgress dismisses any current dialog before building and
 * showing a new one, and dismissProgressDialog closes it and drops the reference.
 */
package com.common.widgets.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 单例加载框，同一时间只显示一个
 */
public class MyProgressBar {
    private static MyProgressBar instance;
    private Dialog dialog;

    public static synchronized MyProgressBar getInstance() {
        if (instance == null) {
            instance = new MyProgressBar();
        }
        return instance;
    }

    public void showProgress(Context context) {
        showProgress(context, true);
    }

    public void showProgress(Context context, boolean cancelable) {
        dismissProgressDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // The transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // cancelable lets the back key close the dialog, while touches outside never do.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is already closed, such as after a cancel by the back key,
        // so the next call starts from nothing.
        dialog = null;
    }
}
