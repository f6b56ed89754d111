/*
 * Checks the knowledge tab, hosted as a bare fragment after a member with a pet logs in. The
 * default article list must appear first. Tapping the health category must swap in that category's
 * articles. Tapping an article must start WebViewActivity with the tapped item attached as a
 * PushResBean.DataBean whose title matches.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeFragmentTest {

    @Test
    public void pickCategoryAndOpenArticle() {
        Application app = ApplicationProvider.getApplicationContext();
        TestServer.loginWithPet(app, "13800020001", "知知");
        View root = TestViews.host(new KnowledgeFragment()).getView();
        TestServer.await(() -> find(root, "幼猫怎么喂") != null);
        TestViews.tap(root, "健康");
        // Both conditions must hold: the new category's article is present and the previous
        // category's article is gone. A list that only appended new rows would fail.
        TestServer.await(() -> find(root, "疫苗接种时间表") != null && find(root, "幼猫怎么喂") == null);
        TestViews.tap(root, "疫苗接种时间表");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("疫苗接种时间表", ((PushResBean.DataBean) web.getSerializableExtra(WebViewActivity.DATA_BEAN)).getTitle());
    }
}
