package com.weltetro.petplanet.ui.main.message.interactive;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InteractiveListFragmentTest {

    @Test
    public void commentOnMyPostShows() {
        Context app = ApplicationProvider.getApplicationContext();
        Store store = TestServer.get().store;
        String otherToken = TestServer.loginWithPet(app, "13800050001", "评评").getMember_token();
        String myToken = TestServer.loginWithPet(app, "13800050002", "被评").getMember_token();
        synchronized (store) {
            store.call("release", Store.j("title", "晒猫", "topic_id", "1"), store.byToken(myToken));
            String trend = null;
            for (JSONObject t : store.posts.values()) {
                trend = t.getString("trend_id");
            }
            store.call("comitComment", Store.j("trend_id", trend, "content", "好可爱"), store.byToken(otherToken));
            // a feed on my card earns the feeder a coin, which it then gives as a feed on my post
            store.call("feedPet", Store.j("aim_pet_id", store.byToken(myToken).o.getString("pet_id")), store.byToken(otherToken));
            store.call("feed", Store.j("trend_id", trend, "times", "1"), store.byToken(otherToken));
        }
        InteractiveListFragment f = TestViews.host(new InteractiveListFragment());
        // The fragment is marked visible before the wait, as a selected tab page would be.
        f.setUserVisibleHint(true);
        View root = f.getView();
        TestServer.await(() -> find(root, "好可爱") != null);
        assertNotNull(find(root, "评评"));
        assertNotNull(find(root, "评论了你的动态"));
        assertNotNull(find(root, "打赏了你的动态"));
        assertNotNull(find(root, "在宠卡页面进行了投喂"));
        assertNotNull(find(root, "宠粮存量+10g"));
    }
}
