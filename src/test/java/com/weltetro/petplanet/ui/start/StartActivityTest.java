/*
 * Checks where the splash screen leads. Without a stored login it starts LoginActivity; after a
 * login it starts HomeActivity, which opens on its first page and shows the pet's nickname.
 */
package com.weltetro.petplanet.ui.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import androidx.viewpager2.widget.ViewPager2;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.login.LoginActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Intent launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // peekNextStartedActivity waits for the splash's start without taking the intent, and the
        // next line then takes it off the queue.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutLoginTheSplashEndsInLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withStoredLoginTheSplashEndsInHome() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000001", "豆豆");
        Intent home = launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Home starts on page index 0 of its pager.
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.no_scroll_viewPager)).getCurrentItem());
        TestServer.await(() -> "豆豆".contentEquals(((TextView) activity.findViewById(R.id.tv_pet_nickname)).getText()));
    }
}
