package com.weltetro.petplanet.ui.main.petcard.register;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.main.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterPetInfoActivityTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void editingFromThePetCardSavesThePet() {
        JSONObject pet = TestServer.get().store.pets.get(TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000141", "小白").getPet_id());
        pet.put("pet_icon", "k1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.await(() -> "小白".equals(((TextView) home.findViewById(R.id.tv_pet_nickname)).getText().toString()));
        home.findViewById(R.id.header_view).performClick();
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        RegisterPetInfoActivity a = Robolectric.buildActivity(RegisterPetInfoActivity.class, edit).setup().get();
        assertEquals("柯基", ((TextView) a.findViewById(R.id.pet_varieties_tv)).getText().toString());
        ((EditText) a.findViewById(R.id.pet_name_edt)).setText("大白");
        ((EditText) a.findViewById(R.id.pet_weight_edt)).setText("4.5");
        ((EditText) a.findViewById(R.id.pet_sign_edt)).setText("爱吃鱼");
        click(a.findViewById(R.id.save_btn));
        TestServer.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("大白", pet.getString("pet_name"));
        assertEquals("爱吃鱼", pet.getString("motto"));
    }
}
