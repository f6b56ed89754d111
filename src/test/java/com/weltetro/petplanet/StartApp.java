/*
 * Launches the app's launcher activity under Robolectric, follows the first activity it starts,
 * and saves a PNG of each screen reached, plus any dialog still showing on the second screen. When
 * the system property petplanet.member is set, that phone is first registered with a pet on the
 * stub server and its login is stored. That lets the start screen take its logged-in path. The
 * steps run in a fixed order: capture the start screen, wait for its next started intent, build
 * that activity, let two seconds pass with the looper running, then capture it and the latest
 * dialog.
 */
package com.weltetro.petplanet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.ui.start.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way its users do, against the stub backend (README: Start):
 * {@code mvn -B test -Dtest=StartApp [-Dpetplanet.member=PHONE]}. With petplanet.member the server gets
 * that member with a pet and the app a stored login. Each screen it shows is written to
 * target/screens/N-Activity.png, and the activities it goes through are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The empty default means no member is prepared, so the app starts with no stored login.
        String member = System.getProperty("petplanet.member", "");
        if (!member.isEmpty()) {
            TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), member, "豆豆");
        }
        Activity activity = Robolectric.buildActivity(StartActivity.class,
                ApplicationProvider.getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage("com.weltetro.petplanet")).setup().get();
        screen(1, "StartActivity", activity.getWindow());
        // The start screen may start its next screen only after network answers or delayed posts,
        // so await drives the main looper until an intent is queued.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class is resolved from the intent's component name, so whichever screen the start
        // screen chose gets built, receiving the same intent and extras.
        Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity second = Robolectric.buildActivity(page, next).setup().get();
        long shown = System.currentTimeMillis();
        // Waits about two seconds of real time while the looper keeps running, so the second
        // screen's loads and delayed posts settle before the capture.
        TestServer.await(() -> System.currentTimeMillis() - shown > 2000);
        screen(2, second.getClass().getSimpleName(), second.getWindow());
        // getLatestDialog can return a dialog that was already dismissed, so the capture also
        // requires isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen(3, dialog.getClass().getSimpleName(), dialog.getWindow());
        }
    }

    private static void screen(int n, String name, Window window) throws Exception {
        View decor = window.getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w411dp-h891dp qualifier
        // fixes.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + n + "-" + name + ".png");
        // Creates target/screens on first use; mkdirs returns false when the folder already
        // exists, which is harmless here.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + n + ": " + name + " -> " + out.getPath());
    }
}
