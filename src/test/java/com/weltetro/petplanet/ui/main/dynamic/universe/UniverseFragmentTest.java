package com.weltetro.petplanet.ui.main.dynamic.universe;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.await;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.home;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;

import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniverseFragmentTest {

    @Test
    public void universeFeedShowsPostsOfOtherPlanets() {
        Store.Member far = member("13820000001", "远方的猫");
        TestServer.get().store.call("saveMemberInfo", Store.j("community_id", "2"), far);
        post(far, "来自喵汪星球的问候");
        member("13820000002", "小白");
        await(home(1), UniverseFragment.class, "来自喵汪星球的问候");
    }
}
