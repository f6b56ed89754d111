/*
 * Shows a scrollable dialog with an optional title, link-aware styled message, custom view and
 * update button, through one shared instance configured the same way as the general dialog:
 * builder(context) resets the settings, Builder setters write them into the instance's fields, and
 * show() replaces any showing dialog with a new one built from them. The close icon and update
 * button each dismiss the dialog and then report to the click listener with the stored flag. On
 * API 21 and above the content layout is clipped to an outline sized from 20dp.
 */
package com.common.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.utils.DensityUtils;
import com.common.utils.Log;
import com.common.utils.MyViewOutlineProvider;

public class ScrollDialogUtil {
    private AlertDialog alertDialog = null;

    private static ScrollDialogUtil singletonGeneralUtil;
    private Context context;
    private DialogInterface.OnDismissListener dismissListener;
    private OnDialogClickListener listener;

    private String titleTxt = "";
    private String flag = "";
    private boolean isCancelable = true;
    private boolean onTouchOutsideCancelable = true;
    /**
     * Styled text; null means no message, which hides the message view.
     */
    private Spanned message;
    private View customerView;
    /**
     * Label for the update button; empty hides the button. Must not be null, since showDialog
     * calls isEmpty on it directly.
     */
    private String updateText = "";

    public static ScrollDialogUtil getInstance() {
        if (singletonGeneralUtil == null) {
            synchronized (ScrollDialogUtil.class) {
                if (singletonGeneralUtil == null) {
                    singletonGeneralUtil = new ScrollDialogUtil();
                }
            }
        }
        return singletonGeneralUtil;
    }

    /**
     * Resets every setting to its default so nothing from the previous dialog leaks into the next,
     * then returns the shared Builder.
     */
    public ScrollDialogUtil.Builder builder(Context context) {
        this.context = context;
        titleTxt = "";
        updateText = "";
        message = null;
        listener = null;
        flag = "";
        isCancelable = true;
        onTouchOutsideCancelable = true;
        dismissListener = null;
        customerView = null;
        return ScrollDialogUtil.Builder.getBuilder();
    }

    private void showDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            dismissDialog();
        }

        // Creation and show happen before the content view is set; a failure there is logged,
        // leaves alertDialog null and skips all further setup.
        try {
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.show();
        } catch (Exception e) {
            Log.loge("show dialog error!");
            alertDialog = null;
            return;
        }

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.scroll_general_dialog);
        TextView title = window.findViewById(R.id.title);
        LinearLayout layout = window.findViewById(R.id.linearLayout);
        TextView mess = window.findViewById(R.id.message);
        LinearLayout layoutContent = window.findViewById(R.id.content_layout);
        ImageView imgClose = window.findViewById(R.id.close_img);
        TextView btnUpdate = window.findViewById(R.id.btn_updateImmediately);

        if (TextUtils.isEmpty(titleTxt)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(titleTxt);
        }
        if (updateText.isEmpty()) {
            btnUpdate.setVisibility(View.GONE);
        } else {
            btnUpdate.setText(updateText);
            btnUpdate.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty accepts a null Spanned, so a message that was never set simply hides
        // the view.
        if (TextUtils.isEmpty(message)) {
            mess.setVisibility(View.GONE);
        } else {
            mess.setVisibility(View.VISIBLE);
            mess.setText(message);
            // LinkMovementMethod makes clickable spans inside the message respond to taps.
            mess.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A custom view hides the title and message even when they were set, and is appended to
        // the content layout.
        if (customerView != null) {
            title.setVisibility(View.GONE);
            mess.setVisibility(View.GONE);
            layoutContent.addView(customerView);
        }
        alertDialog.setCancelable(isCancelable);
        alertDialog.setCanceledOnTouchOutside(onTouchOutsideCancelable);
        // View outlines exist only from API 21; below that the layout is shown unclipped. The
        // provider gets 20dp converted to pixels for the current density.
        if (Build.VERSION.SDK_INT >= 21) {
            layout.setOutlineProvider(new MyViewOutlineProvider(DensityUtils.Dp2px(context, 20.0F)));
            layout.setClipToOutline(true);
        }
        // dismissListener is captured when the dialog is built, so each dialog calls its own.
        final DialogInterface.OnDismissListener onDismissListener = dismissListener;
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Shared state is cleared only when the dismissed dialog is still the current one,
                // so a callback from a replaced dialog cannot clear a newer dialog's setup.
                if (alertDialog == dialog) {
                    alertDialog = null;
                    context = null;
                    customerView = null;
                    listener = null;
                    dismissListener = null;
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        });

        // The close icon reports as a left-button click; listener and flag are read from the
        // shared fields at click time.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.leftButtonClick(flag);
                }
            }
        });

        // The update button reports as a right-button click with an empty message argument.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.rightButtonClick(flag, "");
                }
            }
        });
        // When flag is exactly "4" the close icon is hidden. flag must not be null here, as equals
        // is called on it.
        if (flag.equals("4")) {
            imgClose.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no dialog is showing; a failing dismiss is logged, not thrown.
     */
    public void dismissDialog() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } catch (Exception e) {
            Log.loge(e.toString());
        }
    }

    /**
     * Carries no state: setters write into the singleton, so getInstance must have run first, and
     * each returns this for chaining.
     */
    public static class Builder {
        private static ScrollDialogUtil.Builder builder;

        public static ScrollDialogUtil.Builder getBuilder() {
            if (builder == null) {
                builder = new ScrollDialogUtil.Builder();
            }
            return builder;
        }

        public ScrollDialogUtil.Builder setTitle(String text) {
            singletonGeneralUtil.titleTxt = text;
            return this;
        }

        public ScrollDialogUtil.Builder setMessage(Spanned text) {
            singletonGeneralUtil.message = text;
            return this;
        }

        public ScrollDialogUtil.Builder setUpdateText(String text) {
            singletonGeneralUtil.updateText = text;
            return this;
        }

        public ScrollDialogUtil.Builder setOnDialogClickListener(OnDialogClickListener listener) {
            singletonGeneralUtil.listener = listener;
            return this;
        }

        public ScrollDialogUtil.Builder setFlag(String str) {
            singletonGeneralUtil.flag = str;
            return this;
        }

        public ScrollDialogUtil.Builder setCancelable(boolean cancelable) {
            singletonGeneralUtil.isCancelable = cancelable;
            return this;
        }

        public ScrollDialogUtil.Builder setCanceledOnTouchOutside(boolean cancelable) {
            singletonGeneralUtil.onTouchOutsideCancelable = cancelable;
            return this;
        }

        public ScrollDialogUtil.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            singletonGeneralUtil.dismissListener = listener;
            return this;
        }

        public ScrollDialogUtil.Builder setCustomerView(View customerView) {
            singletonGeneralUtil.customerView = customerView;
            return this;
        }


        /**
         * Builds and shows the dialog from the values currently stored in the singleton.
         */
        public void show() {
            singletonGeneralUtil.showDialog();
        }
    }
}
