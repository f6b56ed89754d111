/*
 * Exercises the action bar on post rows in the planet feed: deleting one's own post, feeding,
 * following and blocking another member, and sharing to WeChat. row waits for a title and climbs
 * to its row view. more taps a row's more icon and then a popup item. field reads private fields
 * by reflection to check what the share sent.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter;

import static com.weltetro.petplanet.Clicks.click;
import static com.weltetro.petplanet.Clicks.touch;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.await;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.home;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiRecyclerAdapterTest {

    /**
     * await scrolls the list until the title shows and returns its text view; the loop climbs to
     * the row that is a direct child of the RecyclerView.
     */
    private static View row(HomeActivity a, String title) {
        View v = await(a, PlanetFragment.class, title);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps "more" on the row and then the popup's item. */
    private static void more(View row, int item) {
        click(row.findViewById(R.id.more_img));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    @Test
    public void deleteOwnPostThenFeedFollowAndBlockAnother() {
        Store store = TestServer.get().store;
        String theirs = post(member("13830000001", "大黄"), "大黄的动态");
        Store.Member me = member("13830000002", "小花");
        String myPet = me.o.getString("pet_id"), mine = post(me, "小花的动态");
        // Coins start at 5 so the change is visible: after the feed and the block the count must
        // read 4.
        store.pets.get(myPet).put("coin_count", 5);
        HomeActivity a = home(0);
        more(row(a, "小花的动态"), R.id.delete_txt);
        TestServer.await(() -> !store.posts.containsKey(mine));
        View row = row(a, "大黄的动态");
        touch(row.findViewById(R.id.feed_txt));
        click(row.findViewById(R.id.follow_btn));
        // Both the post's feed count reaching 1 and a friends entry whose first element is my pet
        // must hold before blocking.
        TestServer.await(() -> store.posts.get(theirs).getIntValue("feed_count") == 1 && store.friends.stream().anyMatch(f -> f[0].equals(myPet)));
        more(row, R.id.black_list_txt);
        // The block is confirmed with the dialog's second button.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_btn2));
        TestServer.await(() -> store.blocks.stream().anyMatch(b -> b[0].equals(myPet)));
        assertEquals(4, store.pets.get(myPet).getIntValue("coin_count"));
    }

    @Test
    public void sharePostToWechat() throws Exception {
        String id = post(member("13830000003", "豆豆"), "豆豆去海边");
        HomeActivity a = home(0);
        View row = row(a, "豆豆去海边");
        click(row.findViewById(R.id.share_txt));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestServer.await(() -> TestViews.find(pop, "微信") != null);
        // The share popup fills its targets after it opens, so the test waits for the option
        // before tapping it.
        TestViews.tap(pop, "微信");
        TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reaches into the function view's share popup to read the params it shared: title, text
        // and url.
        Object params = field(field(row.findViewById(R.id.post_function_view), "sharePopupWindow"), "mShareParams");
        assertEquals("豆豆去海边 豆豆的动态", field(params, "title") + " " + field(params, "text"));
        // The shared url ends with the post's page, e.g. "/files/post-" + id + ".html".
        assertTrue(((String) field(params, "url")).endsWith("/files/post-" + id + ".html"));
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones;
     * setAccessible lets the test read private ones.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
