/*
 * Releases a video post in topic 1, then has a second member comment on it through the video
 * detail screen using the post detail helpers. It checks the comment both in the list and on the
 * server.
 */
package com.weltetro.petplanet.ui.videodetail;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.postdetail.PostDetailActivityTest.comment;
import static com.weltetro.petplanet.ui.postdetail.PostDetailActivityTest.open;

import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Test
    public void commentOnAVideoShowsUnderItAndOnTheServer() {
        Store store = TestServer.get().store;
        Store.Member m = member("13890000011", "跳跳");
        store.call("release", Store.j("title", "跳跳接飞盘", "topic_id", "1", "cover", "c1",
                "video_data", Store.j("key", "v1", "vlength", 3, "width", 320, "height", 240)), m);
        // Takes the last key in the posts map's iteration order; the test relies on that being the
        // video just released.
        String id = store.posts.keySet().stream().reduce((x, y) -> y).get();
        member("13890000012", "蹦蹦");
        comment(open(VideoDetailActivity.class, id, "跳跳接飞盘"), id, "接得真准");
    }
}
