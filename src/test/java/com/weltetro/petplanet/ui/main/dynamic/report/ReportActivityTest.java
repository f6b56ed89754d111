/*
 * Drives the report screen against the test server. One member publishes a post, and a second
 * member fetches that post's detail from the store, which is parsed into the bean the screen takes
 * under "VideoData". The test checks that the title names the poster and that commit accepts
 * clicks only after a reason tag is tapped. Committing must finish the activity, show the success
 * toast and add a store report that holds both the post's id and the chosen reason.
 */
package com.weltetro.petplanet.ui.main.dynamic.report;

import static com.weltetro.petplanet.Clicks.click;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportPicksAReasonAndSendsIt() {
        Store store = TestServer.get().store;
        String id = post(member("13840000001", "旺财"), "旺财的广告");
        Store.Member me = member("13840000002", "团团");
        // The detail is requested as the second member, not the poster. The store's reply is
        // turned into a string and parsed with fastjson, so the screen gets a VideoInfoBean like
        // any other launch.
        VideoInfoBean bean = JSON.parseObject(store.call("getPostDetail", Store.j("trend_id", id), me).toString(), VideoInfoBean.class);
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), ReportActivity.class).putExtra("VideoData", bean);
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, i).setup().get();
        assertEquals("举报“旺财”发布的内容", ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        // No reason tag is selected yet, so commit must not take clicks.
        assertFalse(a.findViewById(R.id.commit_txt).isClickable());
        TestViews.tap(a.findViewById(R.id.tag_flow_layout), "虚假宣传");
        click(a.findViewById(R.id.commit_txt));
        // The test waits for the activity to finish so that the report request reaches the store
        // before the toast and the record are checked.
        TestServer.await(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store.reports.stream().anyMatch(r -> r.getString("record_id").equals(id) && r.getString("desc").equals("虚假宣传")));
    }
}
