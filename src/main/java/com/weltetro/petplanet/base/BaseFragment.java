/*
 * Base fragment that keeps its host activity and context from onAttach. It collects RxJava
 * subscriptions in a CompositeDisposable that is emptied on destroy. It shows toasts, the shared
 * progress bar and two-button dialogs against the host, and sends right-button clicks with a
 * non-empty flag to the overridable onRightButtonClick hook.
 */
package com.weltetro.petplanet.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础Fragment
 */
public class BaseFragment extends Fragment implements BaseImpl {

    protected Activity mActivity;
    protected Context mContext;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onAttach(Context context) {
        // The cast requires the attaching context to be an Activity; both fields stay null until
        // attach.
        mActivity = (Activity) context;
        mContext=context;
        super.onAttach(context);
    }

    @Override
    public void addRxDestroy(Disposable disposable) {
        // The container is created on first use; an already-disposed subscription is not stored.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (!disposable.isDisposed()) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void remove() {
        // clear() disposes every stored subscription; nulling the field means a later add starts a
        // fresh container.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before super.onDestroy runs.
        remove();
        super.onDestroy();
    }


    public void showToast(String msg) {
        // A null message becomes "" before reaching the toast.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        MyToast.getInstance().showToast(mActivity, msg);
    }


    @Override
    public void showProgress(String msg) {
        // msg is not used; only the shared progress bar is shown.
        MyProgressBar.getInstance().showProgress(mActivity);
    }



    @Override
    public void dismissProgress() {
        MyProgressBar.getInstance().dismissProgressDialog();
    }


    /**
     * The right-button callback forwards the flag given to this method, not the one the dialog
     * reports, and only when it is non-empty; the left button runs no code here.
     */
    protected void showDialog(String leftText, String rightText, String title, String message, final String flag) {
        DialogUtil.getInstance().builder(mActivity)
                .setBtnText(leftText, rightText)
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setMessage(message)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String flag) {

                    }

                    @Override
                    public void rightButtonClick(String flag1, String msg2) {
                        if (!TextUtils.isEmpty(flag)) {
                            onRightButtonClick(flag, msg2);
                        }
                    }
                }).show();
    }

    /**
     * Unlike the shorter overload, this stores the flag on the dialog with setFlag, lets the
     * caller choose outside-touch cancel, adds centre button text and dismisses on the left
     * button; the right button forwards the flag the dialog reports.
     */
    public void showDialog(String leftText, String rightText, String centerText, String title, String message, final String flag,
                           boolean isCanceledOnTouchOutside) {
        DialogUtil.getInstance().builder(mActivity)
                .setBtnText(leftText, rightText)
                .setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                .setTitle(title)
                .setBtnCenterText(centerText)
                .setMessage(message)
                .setFlag(flag)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String str) {
                        DialogUtil.getInstance().dismissDialog();
                    }

                    @Override
                    public void rightButtonClick(String flag, String msg2) {
                        if (!TextUtils.isEmpty(flag)) {
                            onRightButtonClick(flag, msg2);
                        }
                    }
                }).show();
    }

    /**
     * No-op hook; subclasses override it to act on a confirmed dialog, keyed by its flag.
     */
    protected void onRightButtonClick(String flag, String msg) {

    }
}
