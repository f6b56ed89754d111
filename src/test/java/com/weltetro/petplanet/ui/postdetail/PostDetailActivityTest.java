/*
 * Holds the shared detail-screen helpers, which the topic and video detail tests reuse, plus one
 * test on a long post. open launches a detail activity for a post id and returns once given text
 * shows. comment taps the on-screen comment bar, hands off to send, waits for the text in the list
 * and checks the server holds exactly one matching comment. send types into the comment input
 * dialog and presses its send button.
 */
package com.weltetro.petplanet.ui.postdetail;

import static com.weltetro.petplanet.Clicks.touch;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.find;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.comment.inputdialog.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /** The detail screen c of post id, once it shows text s. */
    public static <T extends FragmentActivity> T open(Class<T> c, String id, String s) {
        // The post id travels in the "vid" extra.
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), c).putExtra("vid", id);
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestServer.await(() -> TestViews.find(a.getWindow().getDecorView(), s) != null);
        return a;
    }

    /** Types text into the open comment input dialog and sends it. */
    public static void send(FragmentActivity a, String text) {
        // Idles the main looper first so that the input dialog fragment opened by the preceding
        // tap is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        QqEmoticonsKeyBoard kb = find(a.getSupportFragmentManager(), InputDialog.class).getView().findViewById(R.id.root_view);
        kb.getEtChat().setText(text);
        kb.getBtnSend().performClick();
    }

    /** Comments on post id through the comment bar of detail screen a (tapped on screen), then waits for it in the list and on the server. */
    public static void comment(Activity a, String id, String text) {
        // The touch goes through the bar's on-screen position rather than performClick.
        touch(TestViews.onScreen(a.findViewById(R.id.comment_edt)));
        send((FragmentActivity) a, text);
        View list = a.findViewById(R.id.comment_view);
        TestServer.await(() -> TestViews.find(list, text) != null);
        Store store = TestServer.get().store;
        // Exactly one comment may match this post id and text, so a duplicate send fails the test.
        assertEquals(1, store.comments.values().stream().filter(c -> c.getString("trend_id").equals(id) && c.getString("content").equals(text)).count());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void commentUnderALongPostShowsAndIsOnTheServer() {
        Store.Member m = member("13890000001", "花卷");
        String id = post(m, "花卷晒太阳");
        // Twelve comments by the author make the post long before the new comment is added.
        for (int n = 1; n <= 12; n++) {
            TestServer.get().store.call("comitComment", Store.j("trend_id", id, "content", "评论" + n), m);
        }
        member("13890000002", "包子");
        comment(open(PostDetailActivity.class, id, "花卷晒太阳"), id, "好可爱呀");
    }
}
