package com.weltetro.petplanet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.StubServer;
import com.weltetro.petplanet.stubserver.Store;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stub backend shared by the tests (one per JVM, since HttpConfig reads its address once), and test helpers.
 * As a Robolectric plugin (META-INF/services) it runs before each test's application starts: the server is up
 * before MyApplication asks for the server time, each test's app finds an empty IM server, and taps are taken
 * again (see Clicks).
 */
public final class TestServer implements TestEnvironmentLifecyclePlugin {
    private static StubServer server;

    @Override
    public void onSetupApplicationState() {
        get();
        JMessageClient.reset();
        if (Looper.getMainLooper() == null) {
            return; // the sandbox's first test: no tap has been taken yet
        }
        Clicks.enable();
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, moving Robolectric's clock on with real time, since
     * answers come back from the network threads and screens wait on delayed posts.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A member registered on the server with a pet on planet 1, stored as the app's login. */
    public static LoginResBean loginWithPet(Context context, String phone, String petName) {
        Store store = get().store;
        JSONObject login;
        synchronized (store) {
            store.smsCodes.put(phone, "1234");
            login = (JSONObject) store.call("phoneLogin", Store.j("login_type", "1", "phone", phone, "code", "1234"), null);
            Store.Member me = store.byToken(login.getString("member_token"));
            store.call("saveMemberInfo", Store.j("nick_name", petName + "的主人", "community_id", "1"), me);
            login = (JSONObject) store.call("petRegister", Store.j("pet_name", petName, "sex", "1", "breed_id", "4", "birthday", "1600000000"), me);
        }
        LoginResBean bean = JSON.parseObject(login.toJSONString(), LoginResBean.class);
        AppConfig.saveUserInfo(context, bean);
        return bean;
    }
}
