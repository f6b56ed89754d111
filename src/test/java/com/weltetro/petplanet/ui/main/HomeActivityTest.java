/*
 * Checks the home screen's bottom tabs. Tapping a tab moves the pager and selects its icon, and
 * tapping the selected pet tab again reloads from the store. The add button starts the release
 * screen, and launch extras pick the first tab. Pager indexes seen here are pet card 0, knowledge
 * 2 and message 3.
 */
package com.weltetro.petplanet.ui.main;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.ui.main.release.ReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsSwitchPagesReclickReloadsAndReleaseOpens() {
        LoginResBean me = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000101", "球球");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager2 pager = a.findViewById(R.id.no_scroll_viewPager);
        TextView name = a.findViewById(R.id.tv_pet_nickname);
        // Waiting for the pet's name means the first load has landed before the tabs are tapped.
        TestServer.await(() -> "球球".equals(name.getText().toString()));
        click(a.findViewById(R.id.knowledge_tab_layout));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.knowledge_img).isSelected());
        click(a.findViewById(R.id.pet_card_tab_layout));
        assertEquals(0, pager.getCurrentItem());
        // The pet is renamed in the store under its lock. Only a new fetch can show the new name,
        // so seeing it proves that tapping the already selected tab reloaded the page.
        synchronized (TestServer.get().store) {
            TestServer.get().store.pets.get(me.getPet_id()).put("pet_name", "球球二");
        }
        click(a.findViewById(R.id.pet_card_tab_layout));
        TestServer.await(() -> "球球二".equals(name.getText().toString()));
        click(a.findViewById(R.id.add_release_img));
        assertEquals(ReleaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extrasPickTheTab() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000102", "毛毛");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)
                .putExtra("isTabSelect", true).putExtra("firstTab", 3);
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        assertEquals(3, ((ViewPager2) a.findViewById(R.id.no_scroll_viewPager)).getCurrentItem());
        assertTrue(a.findViewById(R.id.message_img).isSelected());
    }
}
