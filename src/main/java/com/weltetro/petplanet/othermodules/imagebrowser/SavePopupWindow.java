/*
 * Bottom popup offering save, share and cancel for a picture. The constructor inflates the layout
 * and binds its three text views, hiding share when type is 1 and showing it when type is 2. show
 * builds a CustomPopWindow anchored to the bottom of the given view with a darkened background.
 * Each button dismisses the popup first, and save and share are then forwarded to the listener.
 */
package com.weltetro.petplanet.othermodules.imagebrowser;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.widgets.popupwindow.CustomPopWindow;
import com.weltetro.petplanet.R;

public class SavePopupWindow {

    private Context context;
    private View anchor;
    @BindView(R.id.save_txt)
    TextView saveTxt;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;
    @BindView(R.id.share_txt)
    TextView mShareTxt;
    Unbinder unbinder;
    private CustomPopWindow customPopWindow;
    private View contentView;
    /**
     * Values other than 1 or 2 leave the share button as the layout declares it.
     */
    private int type;

    public void show() {
        // Each call builds a new window and replaces customPopWindow, so dismiss closes only the
        // most recently shown one.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Does nothing when the popup was never shown or is already closed.
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    public SavePopupWindow(Context context, View anchor, OnClickListener listener, int type) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        // Inflated with no parent because the popup window, not a view group, hosts it.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_save_and_share_img, null);
        this.type = type;
        handleView(contentView);
    }

    private void handleView(View contentView) {
        // Binding must happen before mShareTxt is used below; the returned Unbinder is kept in
        // unbinder.
        unbinder = ButterKnife.bind(this, contentView);
        if (type == 1) {
            mShareTxt.setVisibility(View.GONE);
        } else if (type == 2) {
            mShareTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May be null; onViewClicked checks it before each callback, so a null listener only
     * dismisses.
     */
    private OnClickListener listener;

    public interface OnClickListener {

        void saveClick();

        void shareClick();
    }

    @OnClick({R.id.save_txt, R.id.cancel_txt, R.id.share_txt})
    public void onViewClicked(View view) {
        // Dismissing before the callback closes the popup even when the listener opens something
        // new, such as a permission dialog.
        switch (view.getId()) {
            case R.id.cancel_txt:
                dismiss();
                break;
            case R.id.save_txt:
                dismiss();
                if (listener != null) {
                    listener.saveClick();
                }
                break;
            case R.id.share_txt:
                dismiss();
                if (listener != null) {
                    listener.shareClick();
                }
                break;
        }
    }
}
