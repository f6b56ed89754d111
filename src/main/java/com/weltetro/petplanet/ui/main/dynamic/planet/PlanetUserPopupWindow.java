/*
 * Shows a small popup with two rows, a QR-code entry and a planet-change entry, just below a point
 * the caller supplies. The constructor inflates the layout and binds its views at once, show()
 * builds and places the window, and a tap on either row calls the matching OnClickListener method
 * and then closes the popup. The listener is kept for the popup's whole life and is called without
 * a null check.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.widgets.popupwindow.CustomPopWindow;
import com.weltetro.petplanet.R;

public class PlanetUserPopupWindow {

    private Context context;
    private View anchor;
    private int[] location;
    private int height;

    private OnClickListener listener;
    private View contentView;
    private CustomPopWindow customPopWindow;
    Unbinder unbinder;
    @BindView(R.id.qrcode_txt)
    TextView mQrcodeTxt;
    @BindView(R.id.qr_code_layout)
    LinearLayout mQrCodeLayout;
    @BindView(R.id.immigration_txt)
    TextView mImmigrationTxt;
    @BindView(R.id.immigration_layout)
    LinearLayout mImmigrationLayout;

    /**
     * location must hold an x at index 0 and a y at index 1, and show() adds height to that y.
     */
    public PlanetUserPopupWindow(Context context, View anchor, int[] location, int height, OnClickListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.location = location;
        this.height = height;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_planet_user, null);
        handleView(contentView);
    }

    /**
     * Each call builds a new window and replaces customPopWindow, so dismiss() reaches only the
     * most recent one. With location {40, 300} and height 120, the popup's top-left corner is
     * placed at x 40, y 420.
     */
    public void show() {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setOutsideTouchable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .create()
                .showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + height);
    }

    /**
     * Has no effect if show() was never called or the window is already closed, so repeated calls
     * change nothing.
     */
    public void dismiss() {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            customPopWindow.dissmiss();
        }
    }

    private void handleView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @OnClick({R.id.qr_code_layout, R.id.immigration_layout})
    public void onViewClicked(View view) {
        // The listener runs before dismiss(), so it still sees the popup open. Any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.qr_code_layout:
                listener.openQrCode();
                dismiss();
                break;
            case R.id.immigration_layout:
                listener.chagnePlanet();
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the two rows: openQrCode for qr_code_layout and chagnePlanet for
     * immigration_layout.
     */
    public interface OnClickListener {
        void openQrCode();

        void chagnePlanet();
    }
}
