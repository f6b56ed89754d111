package com.weltetro.petplanet.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    static Intent next(Activity a) {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        Store store = TestServer.get().store;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agree_btn).performClick();
        ((TextView) a.findViewById(R.id.phoneNumEditText)).setText("13900000101");
        a.findViewById(R.id.countDownButton).performClick();
        TestServer.await(() -> store.smsCodes.containsKey("13900000101"));
        ((TextView) a.findViewById(R.id.verificationCodeEditText)).setText("000000");
        a.findViewById(R.id.btn_login).performClick();
        TestServer.await(() -> "登录失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.verificationCodeEditText)).setText(store.smsCodes.get("13900000101"));
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(RegisterActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginOfNewMemberGoesToBindPhone() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.loginWeiXinImg).performClick();
        assertEquals(BindPhoneActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
