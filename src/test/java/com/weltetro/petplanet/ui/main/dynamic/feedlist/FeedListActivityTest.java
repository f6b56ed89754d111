/*
 * Checks that the star list ranks only the pets on the viewer's planet. Two members are made, the
 * far one is moved to planet 2, and each pet is fed by the other. The far pet's larger feed must
 * not show, so the top row is the near pet with the 900000 grams it received.
 */
package com.weltetro.petplanet.ui.main.dynamic.feedlist;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedListActivityTest {

    @Test
    public void planetStarListRanksOnlyThisPlanetsPets() {
        Store store = TestServer.get().store;
        Store.Member far = member("13870000001", "远星");
        store.call("saveMemberInfo", Store.j("community_id", "2"), far);
        // The near member is registered second, so it is the app's login.
        String farPet = far.o.getString("pet_id"), myPet = member("13870000002", "近星").o.getString("pet_id");
        synchronized (store) {
            // Feeds are written straight into the store under its lock. The near pet received
            // 900000 from the far pet and the far pet 990000, which would top any list that mixed
            // planets.
            store.feeds.add(Store.j("from", farPet, "aim", myPet, "weight", 900000, "time", 0));
            store.feeds.add(Store.j("from", myPet, "aim", farPet, "weight", 990000, "time", 0));
        }
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), FeedListActivity.class).putExtra("tab", 1);
        FeedListActivity a = Robolectric.buildActivity(FeedListActivity.class, i).setup().get();
        TextView first = a.findViewById(R.id.tv_pet_name_one);
        // The first row's name is empty until the list has loaded.
        TestServer.await(() -> first.getText().length() > 0);
        assertEquals("近星", first.getText().toString());
        // The weight is shown with a "g" and a trailing space.
        assertEquals("900000g ", ((TextView) a.findViewById(R.id.tv_feed_count_one)).getText().toString());
    }
}
