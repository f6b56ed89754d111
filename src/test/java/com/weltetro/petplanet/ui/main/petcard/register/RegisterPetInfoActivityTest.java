/*
 * Exercises the pet info form in its two modes against the store behind TestServer. In the edit
 * mode it is opened from the home screen's pet header with that screen's intent, so it starts
 * filled with the existing pet. In the register mode it is built with no intent for a member who
 * has signed up without a pet. Picker screens are answered by handing results back to the form
 * through Robolectric's activity shadow. Dialogs are confirmed with their tv_ok button. Each test
 * ends by reading the saved pet from the store.
 */
package com.weltetro.petplanet.ui.main.petcard.register;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RegisterPetInfoActivityTest {

    @Test
    public void editingFromThePetCardSavesThePet() {
        JSONObject pet = TestServer.get().store.pets.get(TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000141", "小白").getPet_id());
        // An icon key is set on the pet before the home screen loads it.
        pet.put("pet_icon", "k1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The nickname label shows once the home screen's pet data has arrived, and only then is
        // the header tapped.
        TestServer.await(() -> "小白".equals(((TextView) home.findViewById(R.id.tv_pet_nickname)).getText().toString()));
        home.findViewById(R.id.header_view).performClick();
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        // The editor is built from the intent the home screen started, so it receives what the
        // home screen passes for an edit.
        RegisterPetInfoActivity a = Robolectric.buildActivity(RegisterPetInfoActivity.class, edit).setup().get();
        // The breed label is already filled, which shows the form loaded the existing pet.
        assertEquals("柯基", ((TextView) a.findViewById(R.id.pet_varieties_tv)).getText().toString());
        ((EditText) a.findViewById(R.id.pet_name_edt)).setText("大白");
        ((EditText) a.findViewById(R.id.pet_weight_edt)).setText("4");
        ((EditText) a.findViewById(R.id.pet_sign_edt)).setText("爱吃鱼");
        click(a.findViewById(R.id.save_btn));
        // Saving finishes the editor once the server accepts the change.
        TestServer.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("大白", pet.getString("pet_name"));
        // The sign field is saved to the store as "motto".
        assertEquals("爱吃鱼", pet.getString("motto"));
    }

    @Test
    public void registeringANewPetUploadsItsAvatarAndSavesIt() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Store store = TestServer.get().store;
        Store.Member me;
        synchronized (store) {
            // A stored SMS code lets "phoneLogin" with login_type "1" succeed, creating a member
            // whose token is then looked up.
            store.smsCodes.put("13800000142", "1234");
            me = store.byToken(((JSONObject) store.call("phoneLogin", Store.j("login_type", "1", "phone", "13800000142", "code", "1234"), null)).getString("member_token"));
            // The member gets a nickname and community "1", and the reply is saved as the current
            // user, so the form registers a new pet for them.
            AppConfig.saveUserInfo(ctx, JSON.parseObject(store.call("saveMemberInfo", Store.j("nick_name", "新来的主人", "community_id", "1"), me).toString(), LoginResBean.class));
        }
        RegisterPetInfoActivity a = Robolectric.buildActivity(RegisterPetInfoActivity.class).setup().get();
        File img = File.createTempFile("pet", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // The picked image is given as a crop path, not a plain path.
        media.setCutPath(img.getPath());
        click(a.findViewById(R.id.header_img));
        // Answers the image picker launched from the avatar view with the one cropped file.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        PetBreedResBean.BreedInfoBean.ListBean breed = new PetBreedResBean.BreedInfoBean.ListBean();
        breed.setBreed_id("5");
        breed.setName("金毛");
        click(a.findViewById(R.id.pet_varieties_layout));
        // Answers the breed picker with a breed id "5" under "ListBean", the same key the breed
        // screen returns.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("ListBean", breed));
        // The birthday and home pickers are confirmed with whatever they show first.
        for (int id : new int[]{R.id.pet_birthday_layout, R.id.pet_home_layout}) {
            click(a.findViewById(id));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        }
        // One of the sex options is chosen; the test does not check it afterwards.
        click(a.findViewById(R.id.sex_gg_txt));
        ((EditText) a.findViewById(R.id.pet_name_edt)).setText("旺仔");
        ((EditText) a.findViewById(R.id.pet_weight_edt)).setText("3");
        ((EditText) a.findViewById(R.id.pet_sign_edt)).setText("爱睡觉");
        click(a.findViewById(R.id.save_btn));
        TestServer.await(a::isFinishing);
        // The member's pet_id is set by the registration, so it is read only after the form
        // finishes.
        JSONObject pet = store.pets.get(me.o.getString("pet_id"));
        assertEquals("旺仔", pet.getString("pet_name"));
        assertEquals("金毛", pet.getString("breed"));
        // The three uploaded bytes are stored under the key held in pet_icon.
        assertArrayEquals(new byte[]{1, 2, 3}, store.files.get(pet.getString("pet_icon")));
        // The app's saved pet id is switched to the new pet.
        assertEquals(me.o.getString("pet_id"), AppConfig.getPetId());
        // the avatar is answered as the address the server serves it at; the reward toast names the food the pet holds
        assertEquals(TestServer.get().baseUrl() + "files/" + pet.getString("pet_icon"), AppConfig.getPetIcon());
        assertEquals("注册成功！奖励你100g宠粮～", ShadowToast.getTextOfLatestToast());
        // Registering credits the pet with 100 food.
        assertEquals(100, pet.getIntValue("food_count"));
    }
}
