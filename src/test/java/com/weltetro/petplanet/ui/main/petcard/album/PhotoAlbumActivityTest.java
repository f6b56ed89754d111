/*
 * Drives the photo album screen against the store behind TestServer and checks what the store ends
 * up holding. Two album photos are seeded with sort 1 and 3. The test waits for the album view's
 * image slots to fill, then sets the centred photo as the pet's cover. It then replaces that photo
 * with a picked one-byte file. The seeding holds the store's monitor while it calls store methods
 * directly.
 */
package com.weltetro.petplanet.ui.main.petcard.album;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    @Test
    public void showsTheAlbumSetsTheCentredPhotoAsCoverAndReplacesIt() throws Exception {
        LoginResBean me = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000171", "咪咪");
        Store store = TestServer.get().store;
        synchronized (store) {
            // The photos get sort 1 and 3, and the asserts below find them in slots 0 and 2, so
            // slot index follows sort minus one.
            store.call("savePhotoAlbumData", Store.j("key", "a1", "sort", 1), store.byToken(me.getMember_token()));
            store.call("savePhotoAlbumData", Store.j("key", "a3", "sort", 3), store.byToken(me.getMember_token()));
        }
        PhotoAlbumActivity a = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        // The array is read only once, and the wait below polls its element, so the test needs the
        // adapter to fill this same array in place.
        String[] slots = a.mPhotoAlbumView.getAdapter().getImages();
        // Image addresses are the base URL plus "files/" plus the stored key, so a3 shows as
        // baseUrl + "files/a3".
        TestServer.await(() -> (TestServer.get().baseUrl() + "files/a3").equals(slots[2]));
        assertEquals(TestServer.get().baseUrl() + "files/a1", slots[0]);
        // The cover button acts on the photo the view holds centred, which the check below expects
        // to be the sort-3 photo a3.
        click(a.findViewById(R.id.btn_set_cover));
        TestServer.await(() -> "设置封面成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject pet = store.pets.get(me.getPet_id());
        assertEquals("a3", pet.getString("pet_icon"));
        // A one-byte temporary file stands for the picked image, so the upload can later be
        // matched byte for byte in store.files.
        File img = File.createTempFile("album", ".jpg");
        Files.write(img.toPath(), new byte[]{7});
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        click(a.findViewById(R.id.btn_change_photo));
        // Answers the picker that the change button launched for a result with one LocalMedia
        // under "extra_result_media", as a real pick returns it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        TestServer.await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray album = pet.getJSONArray("album");
        // The album still has two entries, so the new upload replaced the sort-3 photo rather than
        // adding a third.
        assertEquals(2, album.size());
        assertArrayEquals(new byte[]{7}, store.files.get(album.getJSONObject(1).getString("key")));
        // The replacement keeps sort 3 at index 1, while its key points at the uploaded byte {7}.
        assertEquals(3, album.getJSONObject(1).getIntValue("sort"));
    }
}
