/*
 * Base RxJava Observer for API calls that return a ResponseBean, turning each outcome into one of
 * three callbacks. When given a BaseImpl, it can show progress at construction, registers the
 * subscription through addRxDestroy, and dismisses progress on either a response or an error. A
 * response whose isSuccess is true goes to onSuccess; otherwise the private onFail acts on some
 * codes and then calls onBusFail. Thrown errors are mapped to an ExceptionReason and a string
 * resource, then passed to onFail(int, String) with code -1.
 */
package com.weltetro.petplanet.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.ResponseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T> implements Observer<ResponseBean<T>> {
    /**
     * Null when built with the no-argument constructor; every use below checks for null first.
     */
    private BaseImpl mBaseImpl; // view 由调用者传入，若传入 Activity 则建议是软引用
    /**
     * 异常信息
     */
    public enum ExceptionReason {
        //1-解析错误；2-网络错误；3-连接错误；4-连接超时；5-_未知错误
        PARSE_ERROR, BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, UNKNOWN_ERROR,
    }

    /**
     * Without a BaseImpl there is no progress dialog and no disposal tracking; only the abstract
     * callbacks run.
     */
    public DefaultObserver() {
        super();
    }

    protected DefaultObserver(BaseImpl baseImpl, boolean showWaitDialog) {
        this.mBaseImpl = baseImpl;
        // The dialog appears at construction, and only onNext or onError dismisses it.
        if (showWaitDialog && mBaseImpl != null){
            mBaseImpl.showProgress("");
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if(mBaseImpl != null){
            mBaseImpl.addRxDestroy(disposable);
        }
    }

    @Override
    public void onNext(ResponseBean<T> t) {
        if (mBaseImpl != null){
            mBaseImpl.dismissProgress();
        }
        // Server-side failures come through onNext with isSuccess false, not through onError.
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            onFail(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mBaseImpl != null){
            mBaseImpl.dismissProgress();
        }

        // Checks run in order, and the first match wins. For example, a SocketTimeoutException is
        // an InterruptedIOException and maps to CONNECT_TIMEOUT, and ParseException here is the
        // android.net one.
        if (e instanceof HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }

    private void onFail(ResponseBean<T> t) {
        // Codes 10501, 10858, 10859 and 10600 each call toLoginActivity with the server message.
        // Code 10200 calls getTime. Every failed response, matched or not, ends in onBusFail with
        // its code and message.
        if (t.getCode() == 10501) {
            MyApplication.getInstance().toLoginActivity(t.getMsg());
            onBusFail(t.getCode(), t.getMsg());
        }else if (t.getCode() == 10858) {
            MyApplication.getInstance().toLoginActivity(t.getMsg());
            onBusFail(t.getCode(), t.getMsg());
        }else if (t.getCode() == 10859) {
            MyApplication.getInstance().toLoginActivity(t.getMsg());
            onBusFail(t.getCode(), t.getMsg());
        }else if (t.getCode() == 10600) {
            MyApplication.getInstance().toLoginActivity(t.getMsg());
            onBusFail(t.getCode(), t.getMsg());
        } else if (t.getCode() == 10200) {
            // 校验时间再去访问
            MyApplication.getInstance().getTime();
            onBusFail(t.getCode(), t.getMsg());
        }  else {
            onBusFail(t.getCode(), t.getMsg());
        }
    }

    /**
     * Only onError reaches this; the text comes from string resources in the application context.
     */
    private void onException(ExceptionReason exceptionReason) {
        String errorMsg;
        switch (exceptionReason) {
            case PARSE_ERROR:
                errorMsg = MyApplication.getInstance().getString(R.string.parse_error);
                break;

            case BAD_NETWORK:
                errorMsg = MyApplication.getInstance().getString(R.string.bad_network);
                break;
            case CONNECT_ERROR:
                errorMsg = MyApplication.getInstance().getString(R.string.connect_error);
                break;

            case CONNECT_TIMEOUT:
                errorMsg = MyApplication.getInstance().getString(R.string.connect_timeout);
                break;

            case UNKNOWN_ERROR:
            default:
                errorMsg = MyApplication.getInstance().getString(R.string.unKnow_error);
                break;
        }

        // Code -1 marks client-side failures. Subclasses see those in onFail and server failures
        // in onBusFail.
        onFail(-1, errorMsg);
    }

    public abstract void onSuccess(ResponseBean<T> t);

    public abstract void onFail(int code, String message);

    public abstract void onBusFail(int code, String message);

}
