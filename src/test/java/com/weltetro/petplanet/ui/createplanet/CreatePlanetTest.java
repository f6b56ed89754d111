/*
 * Walks the planet application flow: SelectPlanetActivity's create button, CreatePlanetActivity,
 * CommitPlanetInfoActivity, and finally QuestionsListActivity. CommitPlanetInfoActivity takes a
 * phone code, names, a community and an icon, and QuestionsListActivity takes the answers. Each
 * screen is built from the intent the previous one started for result, which next waits for. The
 * test hands picker and commit results back by hand. It then checks that the create page shows its
 * checking page and that the stub's latest application has check_process 2 and this member's id.
 */
package com.weltetro.petplanet.ui.createplanet;

import static com.weltetro.petplanet.ui.login.OnboardingTest.click;
import static com.weltetro.petplanet.ui.login.OnboardingTest.member;
import static com.weltetro.petplanet.ui.login.OnboardingTest.open;
import static com.weltetro.petplanet.ui.login.OnboardingTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.planet.NearByCommunityResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CreatePlanetTest {

    private static Intent next(Activity a) {
        // For-result starts are queued apart from plain starts, so the ForResult variants are
        // needed; the wait covers starts that follow a network answer.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // The get removes the entry, so each call yields the next new start.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void applyForAPlanetEndsOnTheCheckingPage() throws Exception {
        Store store = TestServer.get().store;
        // a new member from onboarding: a nickname, no pet yet
        LoginResBean me = member("3", "wx-planet", "nick_name", "阿黄");
        // Storing the login gives the following requests this new member's token.
        AppConfig.saveUserInfo(ApplicationProvider.getApplicationContext(), me);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Supplies a GPS fix so location lookups get an answer; a new Location has latitude and
        // longitude 0.
        shadowOf((LocationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        SelectPlanetActivity s = open(SelectPlanetActivity.class, new Intent().putExtra("FORM", 1));
        click(s, R.id.create_planet_btn);
        CreatePlanetActivity c = open(CreatePlanetActivity.class, next(s));
        // Waits for the list to fill from the server before pressing next.
        TestServer.await(() -> ((RecyclerView) c.findViewById(R.id.recycler_view)).getChildCount() > 0);
        click(c, R.id.btn_next);
        Intent toCommit = next(c);
        CommitPlanetInfoActivity p = Robolectric.buildActivity(CommitPlanetInfoActivity.class, toCommit).setup().get();
        typeCode(p, "13900000105");
        type(p, R.id.real_name_edt, "王小明");
        type(p, R.id.wechat_edt, "wxm2020");
        type(p, R.id.planet_name_edt, "阳光星球");
        // The tap is repeated inside the wait until a for-result start appears, since a single tap
        // may not start one yet.
        TestServer.await(() -> {
            click(p, R.id.community_layout);
            return shadowOf(p).peekNextStartedActivityForResult() != null;
        });
        NearByCommunityResBean community = JSON.parseObject("{name:'阳光花园',cityname:'北京市',location:'116.47,39.99'}", NearByCommunityResBean.class);
        // Delivers the community as if the picker returned it; passing the started intent lets the
        // shadow match the original request.
        shadowOf(p).receiveResult(next(p), Activity.RESULT_OK, new Intent().putExtra("bean", community));
        click(p, R.id.header_img);
        LocalMedia icon = new LocalMedia();
        icon.setCutPath(File.createTempFile("icon", ".jpg").getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(icon);
        // putIntentResult packs the list the way the picture picker returns it; the cut path names
        // a real temp file so it can be read.
        shadowOf(p).receiveResult(next(p), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Waits until the latest dialog is no longer showing before pressing next.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(p, R.id.btn_next);
        QuestionsListActivity q = Robolectric.buildActivity(QuestionsListActivity.class, next(p)).setup().get();
        RecyclerView rv = q.findViewById(R.id.rv);
        // Only item views currently attached to the RecyclerView are filled, each with 回答 followed
        // by its index.
        for (int i = 0; i < rv.getChildCount(); i++) {
            ((TextView) rv.getChildAt(i).findViewById(R.id.edt_answer)).setText("回答" + i);
        }
        click(q, R.id.btn_commit);
        // The question page finishes after its commit is handled, which the wait detects.
        TestServer.await(q::isFinishing);
        // Returning RESULT_OK for the commit intent is what must switch the create page to its
        // checking view.
        shadowOf(c).receiveResult(toCommit, Activity.RESULT_OK, null);
        TestServer.await(() -> c.findViewById(R.id.checking_page).getVisibility() == View.VISIBLE);
        // The newest application is the last one added to the store's list.
        JSONObject application = store.applications.get(store.applications.size() - 1);
        assertEquals(2, application.getIntValue("check_process"));
        assertEquals(me.getMember_id(), application.getString("member_id"));
    }
}
