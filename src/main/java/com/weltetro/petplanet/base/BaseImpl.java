/*
 * Contract shared by screen bases for showing progress and for tying RxJava subscriptions to the
 * screen's lifetime.
 */
package com.weltetro.petplanet.base;

import io.reactivex.disposables.Disposable;

public interface BaseImpl {

    /**
     *显示进度条
     */
    void showProgress(String msg);

    /**
     *隐藏进度条
     */
    void dismissProgress();

    /**
     * 添加RXJAVA接口
     */
    void addRxDestroy(Disposable d);

    void remove();
}
