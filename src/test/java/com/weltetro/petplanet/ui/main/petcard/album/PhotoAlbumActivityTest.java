package com.weltetro.petplanet.ui.main.petcard.album;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void showsTheAlbumAndSetsTheCentredPhotoAsCover() {
        LoginResBean me = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000171", "咪咪");
        Store store = TestServer.get().store;
        synchronized (store) {
            store.call("savePhotoAlbumData", Store.j("key", "a1", "sort", 1), store.byToken(me.getMember_token()), "");
            store.call("savePhotoAlbumData", Store.j("key", "a3", "sort", 3), store.byToken(me.getMember_token()), "");
        }
        PhotoAlbumActivity a = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        String[] slots = a.mPhotoAlbumView.getAdapter().getImages();
        TestServer.await(() -> "a3".equals(slots[2]));
        assertEquals("a1", slots[0]);
        click(a.findViewById(R.id.btn_set_cover));
        TestServer.await(() -> "设置封面成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject pet = store.pets.get(me.getPet_id());
        assertEquals("a3", pet.getString("pet_icon"));
    }
}
