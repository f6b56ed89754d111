/*
 * Tests the planet manager screen. In one test the owner reaches it from the planet page, uploads
 * a new icon, which the stub server keeps pending under check_icon, and removes a member from the
 * member list. In the other, the QR popup shows a code for the planet's share url and saves it
 * into the album. planetInfo reads the community info the store gives a member. qr reads a bitmap
 * back with zxing core, so the shown and saved images can be compared with that url.
 */
package com.weltetro.petplanet.ui.main.dynamic.manager;

import static com.weltetro.petplanet.Clicks.click;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.find;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.home;
import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlanetManagerActivityTest {

    @Test
    public void ownerChangesTheIconAndRemovesAMember() throws Exception {
        Store store = TestServer.get().store;
        // me is registered last, so it is the app's login.
        Store.Member other = member("13880000001", "路人甲"), me = member("13880000002", "星主猫");
        // Planet 3 is written straight into the store with me's pet as owner, and empty area, icon
        // and announcement.
        store.planets.put("3", Store.j("community_id", "3", "community_name", "汪汪星球", "area_name", "", "icon", "", "announcement", "", "owner", me.o.getString("pet_id")));
        store.call("saveMemberInfo", Store.j("community_id", "3"), other);
        // Both members move to planet 3; me's answer is saved as the app's login, so the home
        // screen loads planet 3.
        Object login = store.call("saveMemberInfo", Store.j("community_id", "3"), me);
        AppConfig.saveUserInfo(ApplicationProvider.getApplicationContext(), JSON.parseObject(login.toString(), LoginResBean.class));
        HomeActivity h = home(0);
        TextView name = find(h.getSupportFragmentManager(), PlanetFragment.class).getView().findViewById(R.id.planet_name_txt);
        TestServer.await(() -> name.getText().toString().equals("汪汪星球"));
        click(((View) name.getParent()).findViewById(R.id.more_img));
        // The more icon starts the manager screen; its intent is taken and the activity is built
        // from it.
        PlanetManagerActivity pm = Robolectric.buildActivity(PlanetManagerActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        assertEquals("汪汪星球", ((TextView) pm.findViewById(R.id.pet_name_txt)).getText().toString());
        File png = new File(pm.getCacheDir(), "icon.png");
        // Arbitrary bytes are written; the store must hold them back unchanged, which the byte
        // check compares.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setCutPath(png.getPath());
        TextView status = pm.findViewById(R.id.status_txt);
        // The crop result is fed in the way PictureSelector packs one, with the cut path pointing
        // at the file. The upload shows a pending status and stores the file under the planet's
        // check_icon key.
        pm.onActivityResult(PlanetManagerActivity.REQUEST_CODE, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        TestServer.await(() -> "审核中".equals(status.getText().toString()));
        assertArrayEquals(new byte[]{1, 2, 3}, store.files.get(store.planets.get("3").getString("check_icon")));
        click(pm.findViewById(R.id.member_layout));
        MemberListActivity a = Robolectric.buildActivity(MemberListActivity.class, shadowOf(pm).getNextStartedActivity()).setup().get();
        TestServer.await(() -> TestViews.find(a.findViewById(R.id.recycler_view), "路人甲") != null);
        View row = TestViews.find(a.findViewById(R.id.recycler_view), "路人甲");
        // Climbs from the matched name view up to the row that is a direct child of the
        // RecyclerView, so the row's own buttons can be found.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals("加好友", ((TextView) row.findViewById(R.id.send_btn)).getText().toString());
        click(row.findViewById(R.id.remove_btn));
        TestServer.await(() -> "移出成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removal clears the pet's community id in the store, and the row leaves the list.
        assertNull(store.pets.get(other.o.getString("pet_id")).getString("community_id"));
        assertNull(TestViews.find(a.findViewById(R.id.recycler_view), "路人甲"));
    }

    /** The planet info (getDynamicData's community_info) the app gets for m. */
    public static JSONObject planetInfo(Store.Member m) {
        Store store = TestServer.get().store;
        synchronized (store) {
            // getDynamicData is called as m, so the info is for m's planet, including the
            // push_data url the QR codes carry.
            return ((JSONObject) store.call("getDynamicData", Store.j(), m)).getJSONObject("community_info");
        }
    }

    /** The text of the QR code in b (zxing core). */
    static String qr(Bitmap b) throws Exception {
        // All pixels are copied row-major with the width as stride, as RGBLuminanceSource needs.
        // HybridBinarizer and QRCodeReader then decode them, and decode throws if no code is
        // found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void qrCodePopupShowsThePlanetCodeAndSavesItToTheAlbum() throws Exception {
        JSONObject info = planetInfo(member("13880000003", "扫码猫"));
        // The community info is converted by fastjson into the bean the screen takes as an extra.
        Intent i = new Intent().putExtra("communityInfo", info.toJavaObject(DynamicListResBean.CommunityInfoBean.class));
        PlanetManagerActivity pm = Robolectric.buildActivity(PlanetManagerActivity.class, i).setup().get();
        click(pm.findViewById(R.id.qrcode_layout));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView img = popup.findViewById(R.id.qr_code_img);
        // The popup's image gets its bitmap later, so the test waits for a BitmapDrawable before
        // reading it.
        TestServer.await(() -> img.getDrawable() instanceof BitmapDrawable);
        String url = info.getJSONObject("push_data").getJSONObject("data").getString("url");
        assertEquals(url, qr(((BitmapDrawable) img.getDrawable()).getBitmap()));
        // Robolectric has no media provider: the album's first insert is written here
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // The stream is tied to the external images uri with id 1, so bytes written there land in
        // album.
        shadowOf(pm.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), album);
        // Write permission is granted before save is tapped.
        shadowOf(pm.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(popup.findViewById(R.id.save_txt));
        TestServer.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes are decoded back to a bitmap, and its QR must carry the same url.
        assertEquals(url, qr(BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size())));
    }
}
