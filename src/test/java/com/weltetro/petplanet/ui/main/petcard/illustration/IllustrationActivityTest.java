/*
 * Checks that the pet gallery screen lists the pets of every member in the current member's planet
 * and opens a tapped pet's info page. Two members log in. Both join a planet added straight into
 * the store, and the second member's updated login is saved through AppConfig so the app acts as
 * that member. The test then checks the two rows in order and the intent a tap starts.
 */
package com.weltetro.petplanet.ui.main.petcard.illustration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IllustrationActivityTest {

    /**
     * Only the looper is idled here, with no scroll, which is enough for the first rows to be
     * bound.
     */
    private static View row(RecyclerView rv, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listsThePetsOfMyPlanetAndOpensOne() {
        Context ctx = ApplicationProvider.getApplicationContext();
        LoginResBean other = TestServer.loginWithPet(ctx, "13800000191", "邻居猫"), me = TestServer.loginWithPet(ctx, "13800000192", "我家狗");
        Store store = TestServer.get().store;
        synchronized (store) {
            // A new planet "191" is put straight into the store's planet map with empty area and
            // location.
            store.planets.put("191", Store.j("community_id", "191", "community_name", "图鉴星球", "area_name", "", "location", ""));
            store.call("saveMemberInfo", Store.j("community_id", "191"), store.byToken(other.getMember_token()));
            // Only this second reply is kept, because it is the member the app must act as.
            Object login = store.call("saveMemberInfo", Store.j("community_id", "191"), store.byToken(me.getMember_token()));
            // Saving the reply as the current user is what makes the screen load planet 191.
            AppConfig.saveUserInfo(ctx, JSON.parseObject(login.toString(), LoginResBean.class));
        }
        IllustrationActivity a = Robolectric.buildActivity(IllustrationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Exactly the two member pets are expected, and the rows are read at positions 1 and 2.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        // The first member to join is expected at position 1 and the later one at position 2.
        assertEquals("邻居猫", ((TextView) row(rv, 1).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("我家狗", ((TextView) row(rv, 2).findViewById(R.id.tv_text)).getText().toString());
        row(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PetInfoActivity.class.getName(), next.getComponent().getClassName());
        // The pet info page receives the tapped pet's id under "petId".
        assertEquals(other.getPet_id(), next.getStringExtra("petId"));
    }
}
