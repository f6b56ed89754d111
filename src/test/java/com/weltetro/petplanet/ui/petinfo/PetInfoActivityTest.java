/*
 * Runs a full visit to another member's pet page in Robolectric. Two members each register a pet,
 * and the second login is the viewer. The test seeds the shown pet's album and one post per
 * member. On the page it checks the name, the album URL built from the server's base URL, and that
 * the growth track shows only the shown pet's post. It then adds a friend, opens a chat and feeds
 * the pet. A fresh page for the same pet must show the fed food on the card and on the ranking
 * page.
 */
package com.weltetro.petplanet.ui.petinfo;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest;
import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;
import com.weltetro.petplanet.ui.main.petcard.FeedListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetInfoActivityTest {

    @Test
    public void showsAnotherPetThenFollowsMessagesAndFeedsIt() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // The later login, meLogin, is the viewer; otherLogin owns the pet that is shown.
        LoginResBean otherLogin = TestServer.loginWithPet(ctx, "13800000201", "团子"), meLogin = TestServer.loginWithPet(ctx, "13800000202", "饺子");
        String other = otherLogin.getPet_id(), me = meLogin.getPet_id();
        // An earlier start logged into IM (LoginActivity); this start finds that login stored.
        TestViews.im("PET_" + me);
        MyApplication.getInstance().onCreate();
        Store store = TestServer.get().store;
        // An album entry with key t1 is expected back as baseUrl + "files/t1" in the album view's
        // first image.
        store.pets.get(other).getJSONArray("album").add(Store.j("key", "t1", "sort", 1));
        store.call("release", Store.j("title", "团子晒太阳"), store.byToken(otherLogin.getMember_token()));
        store.call("release", Store.j("title", "饺子的日常"), store.byToken(meLogin.getMember_token()));
        PetInfoActivity a = Robolectric.buildActivity(PetInfoActivity.class, new Intent(ctx, PetInfoActivity.class).putExtra("petId", other)).setup().get();
        TextView name = a.findViewById(R.id.tv_pet_nickname), share = a.findViewById(R.id.share_btn);
        String album = TestServer.get().baseUrl() + "files/t1";
        TestServer.await(() -> "团子".equals(name.getText().toString()) && album.equals(a.mPhotoAlbumView.getAdapter().getImages()[0]));
        // the growth track is the shown pet's, not the viewer's
        TestServer.await(() -> TestViews.find(a.getWindow().getDecorView(), "团子晒太阳") != null);
        assertNull(TestViews.find(a.getWindow().getDecorView(), "饺子的日常"));
        assertEquals("加好友", share.getText().toString());
        click(share);
        TestServer.await(() -> "发消息".equals(share.getText().toString()));
        // Adding a friend must make exactly one record from the viewer's pet to the shown pet, so
        // a double request would fail here.
        assertEquals(1, store.friends.stream().filter(f -> f[0].equals(me) && f[1].equals(other)).count());
        click(share);
        // The second tap on the same button starts the chat; its intent is taken from the queue
        // and launched to check the chat title.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("团子", ((TextView) chat.findViewById(R.id.title_name_txt)).getText().toString());
        click(a.findViewById(R.id.ll_feed_btn));
        // Feeding is confirmed on the server through the viewer's pet, whose coin_count reaches 1.
        TestServer.await(() -> store.pets.get(me).getIntValue("coin_count") == 1);
        // one feed is 10 g on the card's food total (100 g register reward + 10) and in the pet's ranking
        PetInfoActivity b = Robolectric.buildActivity(PetInfoActivity.class, new Intent(ctx, PetInfoActivity.class).putExtra("petId", other)).setup().get();
        // The lookup is scoped to pet_info_view because the ranking fragment further down has its
        // own tv_Food_count.
        TextView food = b.findViewById(R.id.pet_info_view).findViewById(R.id.tv_Food_count);
        TestServer.await(() -> "110g".equals(food.getText().toString()));
        ((ViewPager2) b.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestServer.await(() -> PlanetFragmentTest.find(b.getSupportFragmentManager(), FeedListFragment.class) != null);
        TextView mine = PlanetFragmentTest.find(b.getSupportFragmentManager(), FeedListFragment.class).getView().findViewById(R.id.tv_Food_count);
        // The match is exact, so the trailing space after "10g" must be kept.
        TestServer.await(() -> "10g ".equals(mine.getText().toString()));
    }
}
