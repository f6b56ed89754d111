package com.weltetro.petplanet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.weltetro.petplanet.ui.main.HomeActivity;

import org.robolectric.Robolectric;


/** Helpers for the screen tests: a plain host for a page fragment (touch mode, as on a device), finding/tapping shown text, views on screen, IM login, pages reached from Home's message tab. */
public final class TestViews {
    public static <F extends Fragment> F host(F fragment) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The shown TextView whose text contains s, or null. */
    public static TextView find(View v, String s) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** v, asserted shown and wholly within the window's visible bounds, so a user can tap it. */
    public static <V extends View> V onScreen(V v) {
        Rect r = new Rect();
        assertTrue(v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight());
        return v;
    }

    /** Taps the nearest clickable view holding the text s. */
    public static void tap(View root, String s) {
        View v = find(root, s);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Logs the IM client in as the app does ("PET_" + pet id, the same as password). */
    public static void im(String user) {
        JMessageClient.login(user, user, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
    }

    /** Home opened on its message tab; a tap on the tab's bar entry must start page c, which is then shown. */
    public static <A extends Activity> A fromMessageTab(int entry, Class<A> c) {
        Context app = ApplicationProvider.getApplicationContext();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("isTabSelect", true).putExtra("firstTab", 3)).setup().get();
        home.findViewById(entry).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(c.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(c, page).setup().get();
    }
}
