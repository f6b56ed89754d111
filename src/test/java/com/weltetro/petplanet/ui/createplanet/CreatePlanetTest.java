package com.weltetro.petplanet.ui.createplanet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CreatePlanetTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    private static Intent next(Activity a) {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs, as ButterKnife takes no second tap until its re-enable post has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyForAPlanetEndsOnTheCheckingPage() throws Exception {
        Store store = TestServer.get().store;
        JSONObject o;
        synchronized (store) {
            o = (JSONObject) store.call("phoneLogin", Store.j("login_type", "3", "third_key", "wx-planet", "nick_name", "阿黄"), null, "");
            o = (JSONObject) store.call("petRegister", Store.j("pet_name", "阿黄", "sex", "1"), store.byToken(o.getString("member_token")), "");
        }
        Application app = ApplicationProvider.getApplicationContext();
        AppConfig.saveUserInfo(app, JSON.parseObject(o.toJSONString(), LoginResBean.class));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.99);
        here.setLongitude(116.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        CreatePlanetActivity c = Robolectric.buildActivity(CreatePlanetActivity.class, new Intent().putExtra("PageType", 1)).setup().get();
        TestServer.await(() -> ((RecyclerView) c.findViewById(R.id.recycler_view)).getChildCount() > 0);
        click(c, R.id.btn_next);
        Intent toCommit = next(c);
        CommitPlanetInfoActivity p = Robolectric.buildActivity(CommitPlanetInfoActivity.class, toCommit).setup().get();
        type(p, R.id.phoneNumEditText, "13900000105");
        click(p, R.id.countDownButton);
        TestServer.await(() -> store.smsCodes.containsKey("13900000105"));
        type(p, R.id.verificationCodeEditText, store.smsCodes.get("13900000105"));
        type(p, R.id.real_name_edt, "王小明");
        type(p, R.id.wechat_edt, "wxm2020");
        type(p, R.id.planet_name_edt, "阳光星球");
        NearByCommunityResBean community = new NearByCommunityResBean();
        community.setName("阳光花园");
        community.setCityname("北京市");
        community.setLocation("116.470,39.990");
        TestServer.await(() -> {
            click(p, R.id.community_layout);
            return shadowOf(p).peekNextStartedActivityForResult() != null;
        });
        shadowOf(p).receiveResult(next(p), Activity.RESULT_OK, new Intent().putExtra("bean", community));
        click(p, R.id.header_img);
        File icon = File.createTempFile("icon", ".jpg");
        Files.write(icon.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCutPath(icon.getPath());
        shadowOf(p).receiveResult(next(p), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(p, R.id.btn_next);
        Intent toQuestions = next(p);
        QuestionsListActivity q = Robolectric.buildActivity(QuestionsListActivity.class, toQuestions).setup().get();
        RecyclerView rv = q.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ((TextView) rv.getChildAt(i).findViewById(R.id.edt_answer)).setText("回答" + i);
        }
        click(q, R.id.btn_commit);
        TestServer.await(q::isFinishing);
        shadowOf(c).receiveResult(toCommit, Activity.RESULT_OK, null);
        TestServer.await(() -> c.findViewById(R.id.checking_page).getVisibility() == View.VISIBLE);
        assertEquals(2, store.applications.get(store.applications.size() - 1).getIntValue("check_process"));
    }
}
