/*
 * Walks the login and onboarding screens against the stub server's store: phone and SMS-code
 * login, third-party login, binding a phone, setting a nickname, and choosing a planet by search,
 * map drag or QR scan. The helpers are public statics that other tests import. member seeds a
 * logged-in member straight through the store. open starts a screen with location granted.
 * typeCode fills in the phone and the code the store issued. click taps and drains the main
 * looper. next waits for and takes the next started activity. Tests assert on the intent each
 * screen starts and on the member record the store holds afterwards.
 */
package com.weltetro.petplanet.ui.login;

import static com.weltetro.petplanet.ui.main.dynamic.manager.PlanetManagerActivityTest.planetInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest;
import com.weltetro.petplanet.ui.scanqrcode.ScanQrCodeActivity;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Waits until the activity has started another one, then takes that intent. peek leaves the
     * queue as it is while polling and get removes the intent, so a second call sees the one after
     * it.
     */
    public static Intent next(Activity a) {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A member as phoneLogin (type 1 phone, else third-party key) leaves it, with the fields given saved. */
    public static LoginResBean member(String type, String key, Object... info) {
        Store store = TestServer.get().store;
        // Holding the store's lock keeps the code put, the login and the save together as one step
        // for anyone else who locks the store, as the other tests do.
        synchronized (store) {
            // The fixed code is put under key before phoneLogin, so the call's code "123456"
            // matches. key is sent both as phone and as third_key, so one argument serves both
            // login types.
            store.smsCodes.put(key, "123456");
            JSONObject o = (JSONObject) store.call("phoneLogin", Store.j("login_type", type, "phone", key, "code", "123456", "third_key", key), null);
            // With no extra fields the login answer is returned as it is. With them,
            // saveMemberInfo runs as the member found by the new token and its answer replaces o.
            // info is a flat key/value list for Store.j, e.g. "nick_name", "球球主人".
            if (info.length > 0) {
                o = (JSONObject) store.call("saveMemberInfo", Store.j(info), store.byToken(o.getString("member_token")));
            }
            // Going through JSON text turns the store's JSONObject into the app's LoginResBean.
            return JSON.parseObject(o.toJSONString(), LoginResBean.class);
        }
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        // Location is granted before the activity is built, because setup runs it through its
        // start-up lifecycle, so a screen that checks location on start finds it granted.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    public static void typeCode(Activity a, String phone) {
        ((TextView) a.findViewById(R.id.phoneNumEditText)).setText(phone);
        // This file's click also runs the looper. The code is read only after the store holds one
        // for this phone, and is then copied into the code field.
        click(a, R.id.countDownButton);
        TestServer.await(() -> TestServer.get().store.smsCodes.containsKey(phone));
        ((TextView) a.findViewById(R.id.verificationCodeEditText)).setText(TestServer.get().store.smsCodes.get(phone));
    }

    /** A tap, then the main looper runs, as ButterKnife takes no second tap until its re-enable post has run. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A dialog is up on first open; it is agreed to before any typing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agree_btn).performClick();
        typeCode(a, "13900000101");
        // The real code is kept before the wrong "000000" is tried, so the retry after the failure
        // toast can use it.
        String code = TestServer.get().store.smsCodes.get("13900000101");
        ((TextView) a.findViewById(R.id.verificationCodeEditText)).setText("000000");
        click(a, R.id.btn_login);
        TestServer.await(() -> "登录失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.verificationCodeEditText)).setText(code);
        click(a, R.id.btn_login);
        // A new phone member with a correct code is sent on to RegisterActivity.
        assertEquals(RegisterActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginOfNewMemberGoesToBindPhone() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A third-party tap for a member the store doesn't know leads to BindPhoneActivity.
        click(a, R.id.loginWeiXinImg);
        assertEquals(BindPhoneActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void bindPhoneAfterThirdPartyLogin() {
        // Type "2" is not 1, so member logs in by third-party key "qq-bind"; the store keeps it
        // under third_key "2:qq-bind", which the final check looks up.
        Intent i = new Intent().putExtra("bundle_serializable", member("2", "qq-bind"));
        BindPhoneActivity a = open(BindPhoneActivity.class, i);
        typeCode(a, "13900000102");
        click(a, R.id.btn_login);
        assertEquals(SelectPlanetActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("13900000102", TestServer.get().store.memberBy("third_key", "2:qq-bind").o.getString("phone"));
    }

    @Test
    public void registerNicknameThenSelectPlanet() {
        // Logged in by phone with no extra fields, so the nickname is unset until the register
        // screen saves it.
        LoginResBean login = member("1", "13900000103");
        RegisterActivity a = open(RegisterActivity.class, new Intent().putExtra("bundle_serializable", login));
        ((TextView) a.findViewById(R.id.nick_name_edt)).setText("豆豆妈妈");
        click(a, R.id.next_btn);
        assertEquals(SelectPlanetActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("豆豆妈妈", TestServer.get().store.memberBy("phone", "13900000103").o.getString("nick_name"));
    }

    @Test
    public void pickAndJoinANearbyPlanet() {
        // Saving the member as the app's login makes SelectPlanetActivity act as this member.
        AppConfig.saveUserInfo(ApplicationProvider.getApplicationContext(), member("1", "13900000104", "nick_name", "球球主人"));
        SelectPlanetActivity a = open(SelectPlanetActivity.class, new Intent().putExtra("FORM", 1));
        ((TextView) a.findViewById(R.id.edt_search)).setText("喵汪");
        RecyclerView rv = a.findViewById(R.id.rv_search_result);
        // Typing the search text is enough to bring up result rows; the test waits for one to be
        // laid out before tapping it.
        TestServer.await(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        TestServer.await(() -> "喵汪星球".equals(((TextView) a.findViewById(R.id.tv_community_name)).getText().toString()));
        click(a, R.id.next_btn);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        // The select screen both finishes with RESULT_OK and starts HomeActivity; the store's
        // member then has community id "2".
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", TestServer.get().store.memberBy("phone", "13900000104").o.getString("community_id"));
    }

    @Test
    public void draggingTheMapFarLoadsThePlanetsThere() {
        AppConfig.saveUserInfo(ApplicationProvider.getApplicationContext(), member("1", "13900000107", "nick_name", "拖图主人"));
        SelectPlanetActivity a = open(SelectPlanetActivity.class, new Intent().putExtra("FORM", 1));
        View map = a.findViewById(R.id.map);
        // the first drag's end only takes the map's zoom; the second, about 180 km east in all, reloads the planets
        for (int drag = 0; drag < 2; drag++) {
            long t = SystemClock.uptimeMillis();
            // All three events share time t and move from x 1600 to x 100 at y 100, a drag of 1500
            // pixels to the left.
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1600, 100, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // The marker list fills only once the reload after the second drag has answered.
        TestServer.await(() -> !a.mMarkers.isEmpty());
    }

    @Test
    public void scanAPlanetQrCodeAndJoin() {
        // A second member moved to planet 2 supplies the url the scan decodes, read from the
        // planet info the store gives that member.
        Store.Member cat = PlanetFragmentTest.member("13900000106", "扫码猫");
        TestServer.get().store.call("saveMemberInfo", Store.j("community_id", "2"), cat);
        String url = planetInfo(cat).getJSONObject("push_data").getJSONObject("data").getString("url");
        AppConfig.saveUserInfo(ApplicationProvider.getApplicationContext(), member("1", "13900000105", "nick_name", "扫码主人"));
        SelectPlanetActivity a = open(SelectPlanetActivity.class, new Intent().putExtra("FORM", 1));
        // Camera is granted before the scan tap, so the scan screen is started.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.iv_scan);
        Intent scan = next(a);
        ScanQrCodeActivity s = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        ((ZXingView) s.findViewById(R.id.zxing_view)).decodeQRCode(QRCodeEncoder.syncEncodeQRCode(url, 300, Color.BLACK, null));
        assertTrue(s.isFinishing());
        // The scan screen's result is handed back by hand, with the scan intent as the request,
        // because both activities were built separately.
        shadowOf(a).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        TestServer.await(() -> "喵汪星球".equals(((TextView) a.findViewById(R.id.tv_community_name)).getText().toString()));
        click(a, R.id.next_btn);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("2", TestServer.get().store.memberBy("phone", "13900000105").o.getString("community_id"));
    }
}
