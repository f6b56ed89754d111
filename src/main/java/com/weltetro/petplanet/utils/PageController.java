/*
 * Builds explicit Intents to a target Activity class and starts them, attaching one payload under
 * a fixed key. A BaseBean goes in as Serializable under bundle_ser, a String under bundle_str, an
 * int under bundle_int, and a caller Bundle is merged as extras. The startActivity variants taking
 * a BaseBean, Bundle or String add FLAG_ACTIVITY_NEW_TASK; the plain and int variants do not. The
 * startActivityForResult variants launch from an Activity or Fragment with a request code, so the
 * result returns to that caller.
 */
package com.weltetro.petplanet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.weltetro.petplanet.beans.BaseBean;

/**
 * Activity 页面跳转工具类
 */
public class PageController {
    /**
     * Target activities must read extras with these same keys.
     */
    public static final String bundle_ser = "bundle_serializable";
    public static final String bundle_str = "bundle_string";
    public static final String bundle_int = "bundle_integer";

    /**
     * 构造函数
     */
    private PageController() {

    }

    private static PageController mInstance;

    /**
     * 获取单例
     *
     * @return
     */
    public static PageController getInstance() {
        // The instance holds no state, so every caller shares the same behaviour.
        if (mInstance == null) {
            synchronized (PageController.class) {
                if (mInstance == null) {
                    mInstance = new PageController();
                }
            }
        }
        return mInstance;
    }

    /***********************************startActivity相关*****************************/
    private void startActivity(Context context, Class<?> cls,
                               BaseBean bean, Bundle bundle) {

        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            if (bean != null) {
                // Puts the bean into the caller's own Bundle, so that Bundle also gains the
                // bundle_ser entry.
                bundle.putSerializable(bundle_ser, bean);
            }
            intent.putExtras(bundle);
        } else {
            if (bean != null) {
                Bundle arg = new Bundle();
                arg.putSerializable(bundle_ser, bean);
                intent.putExtras(arg);
            }
        }

        // 参数列表为context，需要以新任务启动activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The new task flag lets this start from a non-Activity Context such as the application.
        context.startActivity(intent);
    }

    // 不带回调数据的跳转页面
    // 无数据
    public void startActivity(Context context, Class<?> cls) {
        // Adds no extras and no new task flag, so the page joins the caller's task and the context
        // is expected to be an Activity.
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 一个BaseBean数据
     *
     * @param context
     * @param cls
     * @param data
     */
    public void startActivity(Context context, Class<?> cls,
                              BaseBean data) {
        Intent intent = new Intent(context, cls);
        // With a null bean the intent has no extras, and a receiver reading bundle_ser gets null.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(bundle_ser, data);
            intent.putExtras(bundle);
        }
        // 参数列表为context，需要以新任务启动activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // bundle
    public void startActivity(Context context, Class<?> cls,
                              Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            // Every entry of the bundle is copied, so the receiver reads it with the caller's own
            // keys.
            intent.putExtras(bundle);
        }
        // 参数列表为context，需要以新任务启动activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 字符串String
    public void startActivity(Context context, Class<?> cls, String data) {
        Intent intent = new Intent(context, cls);
        // A null string is skipped, so the receiver finds no bundle_str extra.
        if (data != null) {

            intent.putExtra(bundle_str, data);
        }
        // 参数列表为context，需要以新任务启动activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 整型int
    public void startActivity(Context context, Class<?> cls, int data) {
        Intent intent = new Intent(context, cls);
        // The int is always attached, and no new task flag is added, unlike the String and Bundle
        // variants.
        intent.putExtra(bundle_int, data);
        context.startActivity(intent);
    }

    /***********************************startActivity相关*****************************/
    /*************************startActivityForResult相关*****************************/

    /**
     * 不带数据 带回调的页面
     * Activity中调用
     * @param context
     * @param cls
     * @param requestId
     */
    public void startActivityForResult(Activity context, Class<?> cls, int requestId) {
        Intent intent = new Intent(context, cls);
        // The request code is returned in the caller's onActivityResult only when it is 0 or more.
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 单个Int 带回调的页面
     * Activity中调用
     * @param context
     * @param cls
     * @param data
     * @param requestId
     */
    public void startActivityForResult(Activity context, Class<?> cls, int data, int requestId) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(bundle_int, data);
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 单个String 带回调的页面
     * Activity中调用
     * @param context
     * @param cls
     * @param data
     * @param requestId
     */
    public void startActivityForResult(Activity context, Class<?> cls, String data, int requestId) {
        Intent intent = new Intent(context, cls);
        // Unlike the startActivity String variant, this puts the value even when it is null.
        intent.putExtra(bundle_str, data);
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 单个BaseBean 带回调的页面
     * Activity中调用
     * @param context
     * @param cls
     * @param data
     * @param requestId
     */
    public void startActivityForResult(Activity context, Class<?> cls, BaseBean data, int requestId) {
        Intent intent = new Intent(context, cls);
        if (data != null) {
            Bundle bundle = new Bundle();
            // A null bean leaves the intent without extras, as in the startActivity bean variant.
            bundle.putSerializable(bundle_ser, data);
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 多个值 带回调的页面
     * Activity中调用
     * @param context
     * @param cls
     * @param bundle
     * @param requestId
     */
    public void startActivityForResult(Activity context, Class<?> cls, Bundle bundle, int requestId) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 单个Int 带回调的页面
     * Fragment中调用
     * @param context
     * @param cls
     * @param data
     * @param requestId
     */
    public void startActivityForResult(Fragment context, Class<?> cls, int data, int requestId) {
        // Built from the fragment's host activity, so the fragment must be attached. The result
        // goes to the fragment's own onActivityResult.
        Intent intent = new Intent(context.getActivity(), cls);
        intent.putExtra(bundle_int, data);
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 特殊Intent启动Activity
     */
    public void startActivityForResult(Activity context, Class<?> cls, Intent intent, int requestId) {
        // Starts the caller-built intent as given, with its own target and extras.
        context.startActivityForResult(intent, requestId);
    }

    /**
     * 多个值 带回调的页面
     * Fragment中调用
     * @param context
     * @param cls
     * @param bundle
     * @param requestId
     */
    public void startActivityForResult(Fragment context, Class<?> cls, Bundle bundle, int requestId) {
        // Same as the Fragment int variant, but it merges a whole Bundle, and a null Bundle adds
        // nothing.
        Intent intent = new Intent(context.getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestId);
    }
    /*************************startActivityForResult相关*****************************/
}
