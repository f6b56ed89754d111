/*
 * Keeps the signed-in user's profile and session values in SharedPreferences and reads them back
 * through static helpers. saveUserInfo writes the whole profile after login, upDateUserInfo later
 * overwrites only the community fields, and the getters read the same keys through the application
 * instance, returning a default when a key is absent. Login state rests only on a non-empty
 * "token" entry, so clearInfo and logout end the session by wiping that store. The device id and
 * time difference go through getMobileParameters instead, which clearInfo does not clear.
 */
package com.weltetro.petplanet.config;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;

import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.utils.MySharedPreferences;

public class AppConfig {

    public static final String QINIU_IMG_SUFFIX = "?imageView2/1/w/120/h/120/format/jpg/interlace/1/q/75%7Cimageslim"; // 七牛图片后缀

    /*存BeanInfo*/
    public static void saveUserInfo(Context ctx, LoginResBean data) {
        // If data is null or a getter throws, the chain stops before apply, so that edit is
        // dropped and the exception is only printed; earlier stored values stay.
        try {
            MySharedPreferences.getUserInfo(ctx).edit()
                    .putString("member_id", data.getMember_id())
                    .putString("nick_name", data.getNick_name())
                    .putString("phone", data.getPhone())
                    .putInt("status_gray", data.getStatus())
                    .putString("community_id", data.getCommunity_id())
                    .putString("community_name", data.getCommunity_name())
                    .putString("pet_id", data.getPet_id())
                    .putString("is_complete_register", data.getIs_complete_register())
                    .putString("pet_icon", data.getPet_icon())
                    .putString("pet_name", data.getPet_name())
                    .putInt("is_community_admin", data.getIs_community_admin())
                    .apply();
            // The token gets its own edit, written only when non-empty, so a response without a
            // token keeps the stored token and isLogin stays true.
            if (!TextUtils.isEmpty(data.getMember_token())) {
                MySharedPreferences.getUserInfo(ctx).edit().putString("token", data.getMember_token()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes only community id, name and admin flag; the rest of the profile and the token stay
     * as saved.
     */
    public static void upDateUserInfo(Context ctx, LoginResBean data) {
        try {
            MySharedPreferences.getUserInfo(ctx).edit()
                    .putString("community_id", data.getCommunity_id())
                    .putString("community_name", data.getCommunity_name())
                    .putInt("is_community_admin", data.getIs_community_admin())
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getNickName() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("nick_name", "");
    }

    /**
     * Reads the same "pet_icon" key as getPetIcon, so both return the same value.
     */
    public static String getIcon(){
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("pet_icon", "");
    }

    public static String getPhone() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("phone", "");
    }
    public static int getStatus() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getInt("status_gray", 0);
    }

    public static String getCommunityId() {
        // Defaults to "0" rather than an empty string when no community is stored.
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("community_id", "0");
    }

    public static String getCommunityName() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("community_name", "");
    }

    public static String getPetId() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("pet_id", "");
    }
    public static String getPetIcon() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("pet_icon", "");
    }
    public static String getPetName() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("pet_name", "");
    }

    public static boolean isCommunityAdmin(){
        // Only a stored 1 counts as admin; the default 0 and any other value give false.
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getInt("is_community_admin", 0)==1;
    }

    public static boolean hadPet(){
        String id = getPetId();
        // Both an empty id and "0" mean no pet: "" and "0" give false, "15" gives true.
        if (!TextUtils.isEmpty(id) && !"0".equals(id)){
            return true;
        }else {
            return false;
        }
    }


    public static String getToken() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("token", "");
    }


    public static String getLongitude() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("user_longitude", "0");
    }
    public static String getLatitude() {
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString("user_latitude", "0");
    }

    public static void clearInfo(Context ctx) {
        // Clears every key in the user-info store, token included, so isLogin turns false
        // afterwards.
        MySharedPreferences.getUserInfo(ctx).edit().clear().apply();
    }

    public static void saveUdid(String udid) {
        // Appending "" turns a null udid into the string "null" rather than storing null.
        MySharedPreferences.getMobileParameters(MyApplication.getInstance()).edit().putString("IMEI", udid + "").apply();
    }
    public static String getUdid() {
        return MySharedPreferences.getMobileParameters(MyApplication.getInstance()).getString("IMEI", "");
    }

    public static String getMemberId(){
        return getString("member_id");
    }

    private static String getString(String key){
        return MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString(key, "");
    }

    public static void saveTimeDiff(Long diff){
        // The Long is unboxed for putLong, so a null diff throws NullPointerException.
        MySharedPreferences.getMobileParameters(MyApplication.getInstance()).edit().putLong("diff", diff).apply();
    }

    public static Long getTimeDiff(){
        return MySharedPreferences.getMobileParameters(MyApplication.getInstance()).getLong("diff", 0);
    }

    public static boolean isSelf(String petId){
        // An empty petId is never self, even when the stored pet id is also empty; otherwise it
        // must equal the stored id exactly.
        return  !TextUtils.isEmpty(petId) && getPetId().equals(petId);
    }

    public static boolean isLogin(Context context){
        // Reads through the passed context rather than the application instance, but checks the
        // same key as getToken.
        return !TextUtils.isEmpty(MySharedPreferences.getUserInfo(context).getString("token", ""));
    }

    public static void logout(Context context){
        // Signs out of the messaging client first, then wipes user info, then finishes the
        // activities the application tracks.
        JMessageClient.logout();
        clearInfo(context);
        MyApplication.getInstance().finishAll();
    }

    public static boolean isFriend(int status){
        // Only status 2 counts as a friend; every other value gives false.
        return status == 2;
    }

}
