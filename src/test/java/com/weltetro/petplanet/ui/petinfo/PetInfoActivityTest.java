package com.weltetro.petplanet.ui.petinfo;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetInfoActivityTest {

    @Test
    public void showsAnotherPetThenFollowsMessagesAndFeedsIt() {
        Context ctx = ApplicationProvider.getApplicationContext();
        String other = TestServer.loginWithPet(ctx, "13800000201", "团子").getPet_id(), me = TestServer.loginWithPet(ctx, "13800000202", "饺子").getPet_id();
        // An earlier start logged into IM (LoginActivity); this start finds that login stored.
        TestViews.im("PET_" + me);
        MyApplication.getInstance().onCreate();
        Store store = TestServer.get().store;
        store.pets.get(other).getJSONArray("album").add(Store.j("key", "t1", "sort", 1));
        PetInfoActivity a = Robolectric.buildActivity(PetInfoActivity.class, new Intent(ctx, PetInfoActivity.class).putExtra("petId", other)).setup().get();
        TextView name = a.findViewById(R.id.tv_pet_nickname), share = a.findViewById(R.id.share_btn);
        TestServer.await(() -> "团子".equals(name.getText().toString()) && "t1".equals(a.mPhotoAlbumView.getAdapter().getImages()[0]));
        assertEquals("加好友", share.getText().toString());
        click(share);
        TestServer.await(() -> "发消息".equals(share.getText().toString()));
        assertEquals(1, store.friends.stream().filter(f -> f[0].equals(me) && f[1].equals(other)).count());
        click(share);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("PET_" + other, ((TextView) chat.findViewById(R.id.title_name_txt)).getText().toString());
        JSONObject pet = store.pets.get(other);
        click(a.findViewById(R.id.ll_feed_btn));
        TestServer.await(() -> pet.getIntValue("food_count") == 1);
        assertEquals(1, store.pets.get(me).getIntValue("coin_count"));
    }
}
