/*
 * Checks that the universe tab on the home screen shows content from another planet. One member is
 * moved to community "2" through saveMemberInfo and posts there. A feed entry for that member's
 * pet is added straight into the store. A second member then opens home tab 1, and the test waits
 * for the distant post in the feed and for the distant pet's name in the star list.
 */
package com.weltetro.petplanet.ui.main.dynamic.universe;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.await;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.find;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.home;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.main.HomeActivity;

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
        Store store = TestServer.get().store;
        synchronized (store) { // the far planet's pet leads the week's ranking
            // The entry has the far pet feed itself ("from" and "aim" are both its pet_id), with
            // weight 9990000 and time 0. It is appended directly to store.feeds rather than made
            // through a store call.
            store.feeds.add(Store.j("from", far.o.getString("pet_id"), "aim", far.o.getString("pet_id"), "weight", 9990000, "time", 0));
        }
        member("13820000002", "小白");
        HomeActivity a = home(1);
        await(a, UniverseFragment.class, "来自喵汪星球的问候");
        // the universe's star list holds the pets of all planets
        View v = find(a.getSupportFragmentManager(), UniverseFragment.class).getView();
        TestServer.await(() -> {
            ((RecyclerView) v.findViewById(R.id.recycler_view)).scrollToPosition(0);
            return TestViews.find(v.findViewById(R.id.star_recycler_view), "远方的猫") != null;
        });
    }
}
