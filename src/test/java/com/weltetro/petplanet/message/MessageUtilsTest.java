/*
 * Checks how the app reacts to push broadcasts. A received notification shows Home's tips marker,
 * and a tapped one starts the page its pid names, with its extras, or starts nothing for an
 * unhandled pushtype or pid. Broadcasts are sent to the app's own package, and the main looper is
 * idled so receivers run before the asserts. The second test covers a tap while no app task
 * exists: StartActivity is started carrying the push, hands on to Home, and Home then opens the
 * target page.
 */
package com.weltetro.petplanet.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cn.jpush.android.api.JPushInterface;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.setting.SettingActivity;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The push service's broadcast for a notification received or tapped (opened), with the notification's extra JSON. */
    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling runs the receiver's work queued on the main thread, so its effects are visible as
        // soon as push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent open(String extra) {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra);
        // getNextStartedActivity removes the intent from the app's queue, so each open sees only
        // what its own tap started, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The app has a task, as on a device while one of its screens is up. */
    private void running() {
        // With one task listed, the receiver treats the app as running; a test that skips this
        // call has no task at all.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
    }

    @Test
    public void pushesReachHomeAndTapsOpenTheirPages() {
        TestServer.loginWithPet(app, "13800000301", "推推");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        running();
        // pushtype 0 is a received notification; with dtype 1 and status 1, Home must show
        // tips_img.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"pushtype\":0,\"data\":{\"dtype\":1,\"status\":1}}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tips_img).getVisibility());
        Intent home = open("{\"pushtype\":1,\"data\":{\"pid\":1016}}");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // pid 1016 maps to Home with firstTab 3 and secondTab 2.
        assertEquals(3, home.getIntExtra("firstTab", -1));
        assertEquals(2, home.getIntExtra("secondTab", -1));
        Intent pet = open("{\"pushtype\":1,\"data\":{\"pid\":1025,\"did\":\"77\"}}");
        assertEquals(PetInfoActivity.class.getName(), pet.getComponent().getClassName());
        assertEquals("77", pet.getStringExtra("petId"));
        Intent planet = open("{\"pushtype\":1,\"data\":{\"pid\":1026,\"did\":\"2\"}}");
        assertEquals(SelectPlanetActivity.class.getName(), planet.getComponent().getClassName());
        assertEquals(3, planet.getIntExtra("FORM", 0));
        assertEquals("2", planet.getStringExtra("communityId"));
        // Both pushtype 2 and pid 1024 start no activity, so the next started intent is null.
        assertNull(open("{\"pushtype\":2,\"data\":{\"pid\":1016}}"));
        assertNull(open("{\"pushtype\":1,\"data\":{\"pid\":1024}}"));
    }

    @Test
    public void tapWhileTheAppIsNotRunningStartsItOnThePage() {
        TestServer.loginWithPet(app, "13800000302", "冷冷");
        // running() has not been called yet, so the tap starts StartActivity instead of the page
        // itself.
        Intent start = open("{\"pushtype\":1,\"data\":{\"pid\":1017}}");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        running();
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home, built with the intent that carries the push, starts SettingActivity for pid 1017
        // during setup.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
