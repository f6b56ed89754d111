/*
 * getInstance lazily makes one shared instance under a lock, and showToast keeps the last toast in
 * a field so the next call can cancel it first.
 */
package com.common.widgets.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例Toast，新消息替换正在显示的消息
 */
public class MyToast {
    private static MyToast instance;
    private Toast toast;

    public static synchronized MyToast getInstance() {
        if (instance == null) {
            instance = new MyToast();
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to the caller's activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
