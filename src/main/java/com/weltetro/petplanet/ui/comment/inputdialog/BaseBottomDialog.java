/*
 * Shows a subclass-supplied layout as a dialog window that fills the screen, sits at the bottom,
 * has a transparent background and does not dim what is behind it. onCreateView inflates
 * getLayoutRes() and passes the view to bindView. onStart then reconfigures the window each time
 * the dialog starts. The private isShowFuncPop flag picks the soft-input mode there, so
 * setIsShowFuncPop must be called before showing. showDialog guards against a missing or destroyed
 * FragmentManager.
 */
package com.weltetro.petplanet.ui.comment.inputdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.weltetro.petplanet.R;

/**
 * 这个主要用于弹出底部窗口一些处理
 */
public abstract class BaseBottomDialog extends DialogFragment {

    private static final String TAG = "base_bottom_dialog";
    /**
     * 背景遮罩
     */
    private static final float DEFAULT_DIM = 0.0f;
    private boolean isShowFuncPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, and that happens
        // only after this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment attaches the view to its dialog itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // A bottom gravity with MATCH_PARENT width and height makes the window cover the whole
        // screen, and a dim of 0 leaves the content behind it undarkened.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = DEFAULT_DIM;
        window.setAttributes(windowParams);
        // A transparent window background lets only the inflated layout show.
        int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));
        window.setWindowAnimations(R.style.CustomPopWindowStyle);
        // When true, the keyboard is not forced open and the window only resizes for it. When
        // false, the keyboard is also made visible on start.
        if (isShowFuncPop) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Because the window covers the screen, this listener dismisses on touches that no child
        // view consumed, such as the transparent area. It returns false, so the touch is not
        // marked as handled.
        window.getDecorView().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeFragmentDialog();
                return false;
            }
        });
    }

    /**
     * The null and isShowing checks make repeated calls, or calls after dismissal, do nothing.
     */
    public void closeFragmentDialog() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    protected void setIsShowFuncPop(boolean isShowFuncPop) {
        this.isShowFuncPop = isShowFuncPop;
    }

    public void showDialog(FragmentManager manager) {
        // Any exception from show, such as one thrown after the host has saved its state, is
        // printed and swallowed, so the dialog may silently not appear.
        if(manager == null || manager.isDestroyed()) return;
        try {
            show(manager, getFragmentTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出框的Fragment每个都不同,防止复用
     * @return
     */
    public String getFragmentTag() {
        // Every subclass that does not override this shares the same tag.
        return TAG;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    /**
     * can cancel outside
     *
     * @return
     */
    public boolean getCancelOutside() {
        return true;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * get layout from subclass
     *
     * @return res
     */
    public abstract int getLayoutRes();


    /**
     * do something
     *
     * @param view
     */
    public abstract void bindView(View view);
}
