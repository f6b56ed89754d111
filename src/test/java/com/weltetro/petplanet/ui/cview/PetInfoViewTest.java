/*
 * Drives the home screen's feed button against the stub server. Each of three feeds raises the
 * reward label and the pet's coin count by one. After that the button text changes and a fourth
 * tap only shows a toast. The pet record is taken from the server's store so its counts can be
 * read after the taps.
 */
package com.weltetro.petplanet.ui.cview;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PetInfoViewTest {

    @Test
    public void feedingEarnsCoinsUntilTodaysFeedsAreUsed() {
        JSONObject pet = TestServer.get().store.pets.get(TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000121", "旺财").getPet_id());
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView reward = a.findViewById(R.id.tv_reward);
        // The label starts at "X0 ", with its trailing space; waiting for it makes sure the first
        // load has finished before the first tap.
        TestServer.await(() -> "X0 ".equals(reward.getText().toString()));
        for (int i = 1; i <= 3; i++) {
            click(a.findViewById(R.id.ll_feed_btn));
            // i is copied into an effectively final string so the lambda can capture it; after tap
            // i the label reads "X" + i + " ", e.g. "X2 " after the second.
            String want = "X" + i + " ";
            TestServer.await(() -> want.equals(reward.getText().toString()));
        }
        assertEquals(3, pet.getIntValue("coin_count"));
        assertEquals("明天再来~", ((TextView) a.findViewById(R.id.feed_btn)).getText().toString());
        // A fourth tap once the day's feeds are used up gives only the toast.
        click(a.findViewById(R.id.ll_feed_btn));
        assertEquals("今天吃饱啦～明天再来喂我吧！", ShadowToast.getTextOfLatestToast());
        // The refused tap must leave the food count at 130.
        assertEquals(130, pet.getIntValue("food_count"));
    }
}
