/*
 * Tests the planet page of the home screen and holds helpers other tests import. member registers
 * a member with a pet and makes it the login, post releases a post and returns its id, and home
 * opens the dynamic tab on a page. find searches fragments recursively, and await scrolls the feed
 * until a text shows. The tests cover the planet header, topic counts and comment boxes, a group
 * message shown over the feed, and the empty page offered to a member without a planet.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.dynamic.topicsquare.TopicSquareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PlanetFragmentTest {

    /** Registers a member with a pet on planet 1 (and stores it as the login: register "me" last). */
    public static Store.Member member(String phone, String pet) {
        // The login is looked up in the store by its member token, so the caller gets the store's
        // own member.
        return TestServer.get().store.byToken(TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), phone, pet).getMember_token());
    }

    /** m releases a post with topic 1; answers its trend id. */
    public static String post(Store.Member m, String title) {
        Store store = TestServer.get().store;
        synchronized (store) {
            // The release and the scan for its id run under the store's lock, so no other post
            // lands in between.
            store.call("release", Store.j("title", title, "topic_id", "1"), m);
            String id = null;
            // Answers the last key the posts map yields as the new post's id; with no posts it
            // answers null.
            for (String k : store.posts.keySet()) {
                id = k;
            }
            return id;
        }
    }

    /** The home screen opened on the dynamic tab's page 0 (planet) or 1 (universe). */
    public static HomeActivity home(int page) {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)
                .putExtra("isTabSelect", true).putExtra("firstTab", 1).putExtra("secondTab", page);
        return Robolectric.buildActivity(HomeActivity.class, i).setup().get();
    }

    public static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        // Depth first: each fragment is checked, then its child fragments; the first match is
        // returned, or null if none matches.
        for (Fragment f : fm.getFragments()) {
            T t = c.isInstance(f) ? c.cast(f) : find(f.getChildFragmentManager(), c);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Waits until the page of the given fragment class shows s in its first list row (the newest post). */
    public static TextView await(FragmentActivity a, Class<? extends Fragment> c, String s) {
        View v = find(a.getSupportFragmentManager(), c).getView();
        RecyclerView rv = v.findViewById(R.id.recycler_view);
        TestServer.await(() -> {
            // Each poll scrolls to position 2, past the refresh row and the header, so the first
            // post's row is bound and can be searched.
            rv.scrollToPosition(2);
            return TestViews.find(v, s) != null;
        });
        return TestViews.find(v, s);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void planetFeedShowsHeaderAndAnotherMembersPost() {
        Store.Member ahuang = member("13810000001", "阿黄");
        // This release carries a cover and video data, so the feed holds a video post beside the
        // later text post.
        TestServer.get().store.call("release", Store.j("title", "阿黄接飞盘", "topic_id", "1", "cover", "c1",
                "video_data", Store.j("key", "v1", "vlength", 3, "width", 320, "height", 240)), ahuang);
        post(ahuang, "阿黄今天散步了");
        // Registering 咪咪 last makes it the login, so the feed shows another member's posts.
        member("13810000002", "咪咪");
        HomeActivity a = home(0);
        TextView name = find(a.getSupportFragmentManager(), PlanetFragment.class).getView().findViewById(R.id.planet_name_txt);
        TestServer.await(() -> name.getText().toString().equals("萌宠星球"));
        await(a, PlanetFragment.class, "阿黄今天散步了");
        // topic 0 is the topic square's entry; the topics after it show their real post counts
        View v = find(a.getSupportFragmentManager(), PlanetFragment.class).getView();
        // Topic 1's count is taken from the store, e.g. 2 for the two releases, giving the text
        // "2条动态" to look for.
        long inTopic1 = TestServer.get().store.posts.values().stream().filter(t -> "1".equals(t.getString("topic_id"))).count();
        TestServer.await(() -> {
            ((RecyclerView) v.findViewById(R.id.recycler_view)).scrollToPosition(0);
            return TestViews.find(v, inTopic1 + "条动态") != null;
        });
        // Tapping the topic square entry starts TopicSquareActivity.
        TestViews.tap(v, "#话题广场");
        assertEquals(TopicSquareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the list rests with a row on top (2: the post, 3: the video, after the refresh row and the header): its comment box shows
        RecyclerView rv = v.findViewById(R.id.recycler_view);
        for (int p = 2; p <= 3; p++) {
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            TestServer.await(() -> !rv.isLayoutRequested());
            // A one-pixel scroll back is made before each wait for the comment box.
            rv.smoothScrollBy(0, -1);
            TestServer.await(rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.comment_edit_view)::isShown);
        }
    }

    @Test
    public void groupMessageShowsOverTheFeedWithItsSendersPetName() {
        // Chat users are named "PET_" plus the pet id.
        String other = "PET_" + member("13810000004", "花花").o.getString("pet_id");
        String me = "PET_" + member("13810000005", "豆豆").o.getString("pet_id");
        TestViews.im(me);
        // The group conversation is created as me, the message is built as the other member, and
        // the login switches back to me before the home screen opens.
        Conversation.createGroupConversation(1);
        TestViews.im(other);
        Message hello = Conversation.createGroupConversation(1).createSendMessage(new TextContent("星球的朋友们好"));
        TestViews.im(me);
        View v = find(home(0).getSupportFragmentManager(), PlanetFragment.class).getView();
        RecyclerView chat = v.findViewById(R.id.chat_recycler_view);
        // Sending delivers the other member's message to me's planet chat overlay.
        JMessageClient.sendMessage(hello);
        // the overlay fades out over 2 s, which Robolectric's frames run through at once: its row is laid out and read first
        chat.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.AT_MOST));
        chat.layout(0, 0, v.getWidth(), chat.getMeasuredHeight());
        assertNotNull(TestViews.find(chat, "花花：星球的朋友们好"));
    }

    @Test
    public void memberWithoutAPlanetIsOfferedToJoinOne() {
        LoginResBean me = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13810000003", "流浪");
        // A community id of "0" saved as the login means no planet, so the page shows its empty
        // state.
        me.setCommunity_id("0");
        AppConfig.saveUserInfo(ApplicationProvider.getApplicationContext(), me);
        HomeActivity a = home(0);
        View v = find(a.getSupportFragmentManager(), PlanetFragment.class).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty_page).getVisibility());
        // Location is granted before the join tap, so the select screen can be started.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestViews.tap(v, "加入星球");
        assertEquals(SelectPlanetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
