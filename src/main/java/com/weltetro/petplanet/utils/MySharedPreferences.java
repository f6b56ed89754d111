/*
 * Gives static access to three private SharedPreferences files, one each for login user data,
 * device parameters and other user data. Each call asks the context for the named file and holds
 * no state.
 */
package com.weltetro.petplanet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences管理类
 *
 */
public class MySharedPreferences {

    private static final String USER_INFORMATION = "USER_INFORMATION";//存取登录用户信息
    private static final String MOBILE_PARAMETERS = "MOBILE_PARAMETERS"; //存储手机相关参数
    private static final String MY_SP = "my_sp"; //存储用户相关信息（除登陆）

    /**
     * Keys stored in one file are not visible through the other two.
     */
    public static SharedPreferences getUserInfo(Context context) {
        return context.getSharedPreferences(USER_INFORMATION, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getMobileParameters(Context context) {
        return context.getSharedPreferences(MOBILE_PARAMETERS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getMySp(Context context) {
        return context.getSharedPreferences(MY_SP, Context.MODE_PRIVATE);
    }

}
