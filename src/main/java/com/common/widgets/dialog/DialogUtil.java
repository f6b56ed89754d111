/*
 * Shows one app-wide alert dialog at a time from a shared instance whose fields hold the pending
 * configuration. A caller gets the instance, calls builder(context) to reset every setting to its
 * default, chains Builder setters that write straight into those fields, then calls show(). show()
 * replaces any dialog still showing, inflates the general dialog layout and applies the settings.
 * Each button click dismisses the dialog and then reports to the click listener with the stored
 * flag; the close icon only dismisses. The dismiss callback clears the context, custom view and
 * listeners once the current dialog goes away.
 */
package com.common.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.utils.Log;

public class DialogUtil {
    /**
     * The dialog currently on screen, or null when none is shown or showing it failed.
     */
    private AlertDialog alertDialog = null;
    private static DialogUtil singletonGeneralUtil;
    private Context context;
    private DialogInterface.OnDismissListener dismissListener;
    private OnDialogClickListener listener;

    private String message = "";
    private String message1 = "";
    private String btnLeftTxt = "";
    private String btnRightTxt = "";
    private String btnCenterTxt = "";
    private String titleTxt = "";
    private String flag = "";
    /**
     * -1 means no gravity was chosen; showDialog then centres the title and both messages.
     */
    private int gravity = -1;
    private boolean isCancelable = true;
    private boolean onTouchOutsideCancelable = true;
    /**
     * When set, replaces the title and both messages inside the content layout.
     */
    private View customerView;

    /**
     * Lazily creates the shared instance; the Builder's setters write through the static field, so
     * this must have run before any of them.
     */
    public static DialogUtil getInstance() {
        if (singletonGeneralUtil == null) {
            synchronized (DialogUtil.class) {
                if (singletonGeneralUtil == null) {
                    singletonGeneralUtil = new DialogUtil();
                }
            }
        }
        return singletonGeneralUtil;
    }

    /**
     * Clears every setting back to its default before handing out the shared Builder, so values
     * from a previous dialog, such as an old listener or custom view, are not carried into the
     * next one.
     */
    public Builder builder(Context context) {
        this.context = context;
        titleTxt = "";
        message = "";
        gravity = -1;
        message1 = "";
        btnLeftTxt = "";
        btnRightTxt = "";
        btnCenterTxt = "";
        listener = null;
        flag = "";
        isCancelable = true;
        onTouchOutsideCancelable = true;
        dismissListener = null;
        customerView = null;
        return Builder.getBuilder();
    }

    /**
     * Any dialog already showing is dismissed first so only one is on screen.
     */
    private void showDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            dismissDialog();
        }

        // The dialog is created and shown before its content view is set; if either step throws,
        // the error is logged, alertDialog is left null and no layout or listeners are applied.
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
        window.setContentView(R.layout.general_dialog);
        TextView title = window.findViewById(R.id.title);
        TextView btn1 = window.findViewById(R.id.dialog_btn1);
        TextView btn2 = window.findViewById(R.id.dialog_btn2);
        ImageView imgClose = window.findViewById(R.id.dialog_close);
        TextView btnCenter = window.findViewById(R.id.button_center);
        LinearLayout doubleLayout = window.findViewById(R.id.linearLayout3);
        TextView mess = window.findViewById(R.id.message);
        TextView mess1 = window.findViewById(R.id.message1);
        LinearLayout layoutContent = window.findViewById(R.id.content_layout);

        if (TextUtils.isEmpty(titleTxt)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(titleTxt);
        }
        if (TextUtils.isEmpty(message)) {
            mess.setVisibility(View.GONE);
        } else {
            mess.setVisibility(View.VISIBLE);
            mess.setText(message);
        }
        if (TextUtils.isEmpty(message1)) {
            mess1.setVisibility(View.GONE);
        } else {
            mess1.setVisibility(View.VISIBLE);
            mess1.setText(message1);
        }
        // Gravity applies to the title and both messages together, e.g.
        // setTextGravity(Gravity.START) aligns all three to the start, while the default -1
        // centres them.
        if (gravity == -1) {
            title.setGravity(Gravity.CENTER);
            mess.setGravity(Gravity.CENTER);
            mess1.setGravity(Gravity.CENTER);
        } else {
            title.setGravity(gravity);
            mess.setGravity(gravity);
            mess1.setGravity(gravity);
        }
        // A custom view hides the title and messages even if they were set, and is appended to the
        // content layout.
        if (customerView != null) {
            title.setVisibility(View.GONE);
            mess.setVisibility(View.GONE);
            mess1.setVisibility(View.GONE);
            layoutContent.addView(customerView);
        }
        // A non-empty centre text switches to a single-button layout by hiding the two-button row;
        // with empty centre text the pair is shown instead.
        if (TextUtils.isEmpty(btnCenterTxt)) {
            doubleLayout.setVisibility(View.VISIBLE);
            btnCenter.setVisibility(View.GONE);
        } else {
            doubleLayout.setVisibility(View.GONE);
            btnCenter.setVisibility(View.VISIBLE);
            btnCenter.setText(btnCenterTxt);
        }
        // Left and right texts only overwrite the layout's own button labels when non-empty, so an
        // empty string keeps the layout's default wording.
        if (!TextUtils.isEmpty(btnRightTxt)) {
            btn2.setText(btnRightTxt);

        }
        if (!TextUtils.isEmpty(btnLeftTxt)) {
            btn1.setText(btnLeftTxt);
        }
        alertDialog.setCancelable(isCancelable);
        alertDialog.setCanceledOnTouchOutside(onTouchOutsideCancelable);
        // The wrapper runs the dismiss listener that was set when this dialog was shown.
        final DialogInterface.OnDismissListener shownDismissListener = dismissListener;
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Shared state is cleared only if the dismissed dialog is still the current one,
                // so a late callback from an older dialog cannot wipe the setup of one shown after
                // it.
                if (alertDialog == dialog) {
                    alertDialog = null;
                    context = null;
                    customerView = null;
                    listener = null;
                    dismissListener = null;
                }
                if (shownDismissListener != null) {
                    shownDismissListener.onDismiss(dialog);
                }
            }
        });

        // Each click handler dismisses first, then reads listener and flag from the shared fields
        // at click time rather than values captured when the dialog was shown.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.leftButtonClick(flag);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.rightButtonClick(flag, message);
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // The centre button reports through rightButtonClick with the same flag and message as the
        // right button, so the two cannot be told apart by callback.
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.rightButtonClick(flag, message);
                }
            }
        });
    }

    /**
     * Does nothing when no dialog is showing; an exception from dismiss is logged rather than
     * thrown.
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
     * Holds no state itself: each setter writes into the singleton's fields and returns this for
     * chaining.
     */
    public static class Builder {
        private static Builder builder;

        public static Builder getBuilder() {
            if (builder == null) {
                builder = new Builder();
            }
            return builder;
        }

        public Builder setTitle(String text) {
            singletonGeneralUtil.titleTxt = text;
            return this;
        }

        public Builder setMessage(String text) {
            singletonGeneralUtil.message = text;
            return this;
        }

        public Builder setMessage1(String text) {
            singletonGeneralUtil.message1 = text;
            return this;
        }

        public Builder setBtnCenterText(String text) {
            singletonGeneralUtil.btnCenterTxt = text;
            return this;
        }

        public Builder setBtnText(String textLeft, String textRight) {
            singletonGeneralUtil.btnLeftTxt = textLeft;
            singletonGeneralUtil.btnRightTxt = textRight;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            singletonGeneralUtil.listener = listener;
            return this;
        }

        public Builder setFlag(String str) {
            singletonGeneralUtil.flag = str;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            singletonGeneralUtil.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            singletonGeneralUtil.isCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            singletonGeneralUtil.onTouchOutsideCancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            singletonGeneralUtil.dismissListener = listener;
            return this;
        }

        public Builder setCustomerView(View customerView) {
            singletonGeneralUtil.customerView = customerView;
            return this;
        }

        /**
         * Builds and shows the dialog from whatever values the setters left in the singleton.
         */
        public void show() {
            singletonGeneralUtil.showDialog();
        }
    }
}
