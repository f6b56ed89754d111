/*
 * Shows an upload progress dialog built from a custom layout and updates its message, percentage
 * and item counter. show must run first, because it inflates the layout and creates the holder and
 * the dialog; every setter does nothing while the holder is null. Dismissing or cancelling the
 * dialog resets the bar to 0%, and a cancel is also passed on to the optional listener.
 */
package com.weltetro.petplanet.othermodules.qiniu.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltetro.petplanet.R;

public class CustomProgressDialog {

    private Context context;
    private AlertDialog alertDialog;
    private ViewHolder viewHolder;
    private DialogInterface.OnCancelListener listener;
    public CustomProgressDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new layout and builds a new dialog, replacing the holder, so later
     * setters act only on the newest dialog.
     */
    public void show(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload, null);
        viewHolder = new ViewHolder(view);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (!isShowing())
            alertDialog.show();
        // Set after show so the dialog's own layout setup, which runs on first show, does not
        // replace the custom view.
        alertDialog.getWindow().setContentView(view);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetProgress();
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetProgress();
                if (listener != null)
                    listener.onCancel(dialog);
            }
        });
    }


    public void setMessage(CharSequence title) {
        if (viewHolder != null)
            viewHolder.mMessageTxt.setText(title);
    }

    private void resetProgress() {
        if (viewHolder != null) {
            viewHolder.mPregress.setProgress(0);
            viewHolder.mProgressTxt.setText("0%");
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    /**
     * Does nothing before show has been called or when the dialog is already dismissed.
     */
    public void dismiss(){
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        if (viewHolder != null) {
            viewHolder.mPregress.setProgress(progress);
            // For example, 42 moves the bar to 42 and shows "42%"; the value is not clamped here.
            viewHolder.mProgressTxt.setText(progress + "%");
        }
    }

    public void setNum(int currPos,int total){
        if (viewHolder != null)
            viewHolder.mNumTxt.setText(currPos+"/"+total);
    }

    static class ViewHolder {
        @BindView(R.id.message_txt)
        TextView mMessageTxt;
        @BindView(R.id.pregress)
        ProgressBar mPregress;
        @BindView(R.id.progress_txt)
        TextView mProgressTxt;
        @BindView(R.id.num_txt)
        TextView mNumTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
