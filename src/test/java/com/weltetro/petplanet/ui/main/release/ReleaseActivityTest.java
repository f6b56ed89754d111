/*
 * Publishes posts from the release screen and reads them back from the store's planet feed.
 * openWithTopic builds the screen, waits for the topic tag, brings it on screen and taps it. One
 * test picks two generated PNGs, deletes the first and sends text with the second. The other picks
 * a video whose size and frame are set through Robolectric's media metadata shadow, then checks
 * the uploaded cover and video. Uploaded keys come back as full file addresses, so the base URL is
 * stripped to find the bytes in the store.
 */
package com.weltetro.petplanet.ui.main.release;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The fixed screen size gives the layout room so the tag and send button can be brought on screen
 * and tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReleaseActivityTest {

    /** The release screen with the topic #萌宠表情包 tapped where it shows. */
    private static ReleaseActivity openWithTopic() {
        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        View tags = a.findViewById(R.id.tag_flow_layout);
        // The topic tags come from the server, so the test waits until this tag exists before
        // tapping it.
        TestServer.await(() -> TestViews.find(tags, "#萌宠表情包") != null);
        TestViews.onScreen(TestViews.find(tags, "#萌宠表情包"));
        TestViews.tap(tags, "#萌宠表情包");
        return a;
    }

    @Test
    public void releaseTextImageAndTopicReachesThePlanetList() throws Exception {
        Store store = TestServer.get().store;
        Store.Member me = member("13890000031", "可乐");
        ReleaseActivity a = openWithTopic();
        ((TextView) a.findViewById(R.id.content_txt)).setText("可乐的新表情");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Two square PNGs of 8 and 9 pixels, so the one kept can be told apart by its width.
        for (int size = 8; size <= 9; size++) {
            File png = new File(a.getCacheDir(), "cola" + size + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(png.getPath());
            m.setMimeType("image/png");
            m.setWidth(size);
            m.setHeight(size);
            picked.add(m);
        }
        // The pick is delivered straight to onActivityResult with request code 111, packed as the
        // picture selector packs its results.
        a.onActivityResult(111, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ViewGroup cells = a.findViewById(R.id.imgs_recycler_view);
        TestServer.await(() -> cells.getChildCount() == 3); // both pictures and the add cell
        // The first cell's delete icon removes the 8-pixel picture.
        TestViews.onScreen(cells.getChildAt(0).findViewById(R.id.delete_img)).performClick();
        // The send button becomes clickable only once the content is ready, so the test waits for
        // it before tapping.
        TestServer.await(() -> a.ekBar.getBtnSend().isClickable());
        TestViews.onScreen(a.ekBar.getBtnSend());
        a.ekBar.getBtnSend().performClick();
        TestServer.await(a::isFinishing);
        // The newest post is first in the feed's "trend" array.
        JSONObject p = ((JSONObject) store.call("getDynamicData", null, me)).getJSONArray("trend").getJSONObject(0);
        assertEquals("可乐的新表情", p.getString("title"));
        // The tapped tag is stored as topic "3".
        assertEquals("3", p.getString("topic_id"));
        assertEquals(1, p.getJSONArray("picture_data").size());
        assertEquals("9", p.getJSONArray("picture_data").getJSONObject(0).getString("width")); // the second one stays
        String files = TestServer.get().baseUrl() + "files/", key = p.getJSONArray("picture_data").getJSONObject(0).getString("key");
        // The key is a full address, and stripping the base URL leaves the store key whose file
        // must be non-empty.
        assertTrue(key.startsWith(files) && store.files.get(key.substring(files.length())).length > 0);
    }

    @Test
    public void releaseVideoUploadsCoverAndVideo() throws Exception {
        Store store = TestServer.get().store;
        Store.Member me = member("13890000032", "雪球");
        ReleaseActivity a = openWithTopic();
        File mp4 = new File(a.getCacheDir(), "snow.mp4");
        byte[] bytes = "video bytes".getBytes("UTF-8");
        Files.write(mp4.toPath(), bytes);
        // The shadow has to be given the width, height and a frame so the screen can read the
        // video's size and build a cover from it.
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addFrame(mp4.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia m = new LocalMedia();
        m.setPath(mp4.getPath());
        m.setMimeType("video/mp4");
        // A duration of 5000 milliseconds is stored as vlength "5", in seconds.
        m.setDuration(5000);
        a.onActivityResult(111, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        a.ekBar.getBtnSend().performClick();
        TestServer.await(a::isFinishing);
        JSONObject p = ((JSONObject) store.call("getDynamicData", null, me)).getJSONArray("trend").getJSONObject(0);
        // A video post has content_type 2.
        assertEquals(2, p.getIntValue("content_type"));
        String files = TestServer.get().baseUrl() + "files/";
        assertTrue(p.getString("cover").startsWith(files) && store.files.get(p.getString("cover").substring(files.length())).length > 0);
        JSONObject v = p.getJSONObject("video_data");
        assertEquals("320 240 5", v.getString("width") + " " + v.getString("height") + " " + v.getString("vlength"));
        // The uploaded video must match the written bytes exactly.
        assertArrayEquals(bytes, store.files.get(v.getString("key").substring(files.length())));
    }
}
