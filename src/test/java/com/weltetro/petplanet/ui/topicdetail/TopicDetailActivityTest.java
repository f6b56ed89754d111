/*
 * Opens topic 1 with two posts in it: a video by a member whose community_id is set to "2", and a
 * plain post by a second member. It checks that the universe tab lists the far post and takes a
 * comment typed inline under it. It then switches to the planet tab, where only the second
 * member's post must remain. Scroll and touch steps go through on-screen positions, so the tall
 * screen qualifier matters.
 */
package com.weltetro.petplanet.ui.topicdetail;

import static com.weltetro.petplanet.Clicks.touch;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.postdetail.PostDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void universeTabShowsAllPlanetsCommentsInlineAndPlanetTabMineOnly() {
        Store.Member far = member("13860000001", "远远");
        // far's community_id is changed, so the final check expects his post to be left out of the
        // planet tab.
        TestServer.get().store.call("saveMemberInfo", Store.j("community_id", "2"), far);
        post(member("13860000002", "近近"), "我的话题帖");
        // The far post is a video in topic 1 with a cover and video data, released after the plain
        // post.
        TestServer.get().store.call("release", Store.j("title", "远方的话题帖", "topic_id", "1", "cover", "c1",
                "video_data", Store.j("key", "v1", "vlength", 3, "width", 320, "height", 240)), far);
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), TopicDetailActivity.class).putExtra("topic_id", "1");
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.topic_name_txt);
        View pager = a.findViewById(R.id.view_pager);
        // Waits for both the topic name header and the far post in the pager before any scrolling.
        TestServer.await(() -> name.getText().toString().equals("#晒晒我家毛孩子") && TestViews.find(pager, "远方的话题帖") != null);
        // the header scrolls away under the pinned toolbar and tabs, and the list rests with the newest post (a video) on top:
        // its comment box shows and is tapped on screen (scrolled up by its height: text here is taller than on a device)
        ((AppBarLayout) a.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        RecyclerView list = pager.findViewById(R.id.recycler_view);
        list.smoothScrollBy(0, -1);
        View box = pager.findViewById(R.id.comment_edt);
        TestServer.await(box::isShown);
        list.scrollBy(0, box.getHeight());
        touch(TestViews.onScreen(box));
        PostDetailActivityTest.send(a, "列表里评论");
        // The comment must appear inside the pager's list itself, not on another screen.
        TestServer.await(() -> TestViews.find(pager, "列表里评论") != null);
        TestViews.onScreen(TestViews.find(a.findViewById(R.id.tab_layout), "星球"));
        TestViews.tap(a.findViewById(R.id.tab_layout), "星球");
        // the universe page slides away; the planet page shows mine only
        TestServer.await(() -> TestViews.find(pager, "我的话题帖") != null && TestViews.find(pager, "远方的话题帖") == null);
    }
}
