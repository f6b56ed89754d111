/*
 * Seeds the stub store with a post, a comment on it and one reply, all by one member, then creates
 * a second member. The test opens the post's detail page, taps the comment to open the replies
 * popup, and sends a new reply from it. It checks that both replies show in the popup, that the
 * total reads 2条回复, and that the store holds exactly one matching reply under the parent. Member,
 * post, page opening and sending come from helpers in PlanetFragmentTest and
 * PostDetailActivityTest.
 */
package com.weltetro.petplanet.ui.comment;

import static com.weltetro.petplanet.Clicks.touch;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;
import static com.weltetro.petplanet.ui.postdetail.PostDetailActivityTest.open;
import static com.weltetro.petplanet.ui.postdetail.PostDetailActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.postdetail.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondCommentPopupWindowTest {

    @Test
    public void repliesOfACommentShowAndANewReplyIsSaved() {
        Store store = TestServer.get().store;
        Store.Member m = member("13890000021", "芝麻");
        String id = post(m, "芝麻的新窝");
        // The comment_id in this result is the parent that both the seeded reply and the new reply
        // attach to.
        JSONObject parent = (JSONObject) store.call("comitComment", Store.j("trend_id", id, "content", "窝真漂亮"), m);
        store.call("comitSecondComment", Store.j("parent_id", parent.getString("comment_id"), "content", "第一条回复"), m);
        member("13890000022", "汤圆");
        PostDetailActivity a = open(PostDetailActivity.class, id, "窝真漂亮");
        TestViews.tap(a.findViewById(R.id.comment_view), "窝真漂亮");
        // The replies popup is found as the latest PopupWindow recorded by the application's
        // shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The replies load asynchronously, so the wait runs until the seeded reply is shown in the
        // popup's list.
        TestServer.await(() -> TestViews.find(popup.findViewById(R.id.comment_recycler_view), "第一条回复") != null);
        touch(popup.findViewById(R.id.comment_edt));
        send(a, "我也觉得");
        TestServer.await(() -> TestViews.find(popup.findViewById(R.id.comment_recycler_view), "我也觉得") != null);
        assertEquals("2条回复", ((TextView) popup.findViewById(R.id.comment_total_txt)).getText().toString());
        // A count of exactly 1 shows the new reply was stored once under this parent, not missing
        // and not duplicated.
        assertEquals(1, store.comments.values().stream().filter(c -> c.getString("parent_id").equals(parent.getString("comment_id"))
                && c.getString("content").equals("我也觉得")).count());
    }
}
