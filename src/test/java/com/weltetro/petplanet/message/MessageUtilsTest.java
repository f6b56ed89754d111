package com.weltetro.petplanet.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {
    private Intent open(String push) {
        PushResBean bean = JSON.parseObject(push, PushResBean.class);
        Context c = ApplicationProvider.getApplicationContext();
        Intent i = MessageUtils.getInstance().getPageIntent(c, bean);
        if (i != null) {
            i.putExtras(MessageUtils.getInstance().getBundle(bean));
        }
        return i;
    }

    @Test
    public void pidPicksThePageAndItsExtras() {
        Intent home = open("{\"pushtype\":1,\"data\":{\"pid\":1016}}");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("firstTab", -1));
        assertEquals(2, home.getIntExtra("secondTab", -1));
        Intent pet = open("{\"pushtype\":1,\"data\":{\"pid\":1025,\"did\":\"77\"}}");
        assertEquals(PetInfoActivity.class.getName(), pet.getComponent().getClassName());
        assertEquals("77", pet.getStringExtra("petId"));
        Intent planet = open("{\"pushtype\":1,\"data\":{\"pid\":1026,\"did\":\"2\"}}");
        assertEquals(SelectPlanetActivity.class.getName(), planet.getComponent().getClassName());
        assertEquals(3, planet.getIntExtra("FORM", 0));
        assertEquals("2", planet.getStringExtra("communityId"));
        assertNull(open("{\"pushtype\":2,\"data\":{\"pid\":1016}}"));
        assertNull(open("{\"pushtype\":1,\"data\":{\"pid\":1024}}"));
    }
}
