package com.weltetro.petplanet.ui.main.dynamic.universe;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.await;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.home;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;

import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniverseFragmentTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void universeFeedShowsPostsOfOtherPlanets() {
        Store.Member far = member("13820000001", "远方的猫");
        TestServer.get().store.call("saveMemberInfo", Store.j("community_id", "2"), far, "");
        post(far, "来自喵汪星球的问候");
        member("13820000002", "小白");
        com.weltetro.petplanet.ui.main.HomeActivity a = home(1);
        try { await(a, UniverseFragment.class, "来自喵汪星球的问候"); } catch (AssertionError e) { dump(a.getWindow().getDecorView(), ""); throw e; }
    }
}
