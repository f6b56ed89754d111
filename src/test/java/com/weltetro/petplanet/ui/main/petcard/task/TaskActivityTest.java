/*
 * Checks the daily sign-in and task rewards on the task screen. One post is released for the
 * member first, which is the done task the test claims. The activity is built with RxJava's io
 * work run on the calling thread, and the hook is reset afterwards. Signing in raises the pet's
 * coins to 5, and claiming the task raises them to 15.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.stubserver.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void signingInAndClaimingADoneTaskPayCoins() {
        LoginResBean me = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000151", "花花");
        Store store = TestServer.get().store;
        synchronized (store) {
            // The "release" call goes through the store directly, so the task list already sees
            // the post when the screen loads.
            store.call("release", Store.j("title", "第一条"), store.byToken(me.getMember_token()));
        }
        // The pet's JSON is held by reference, so its coin_count can be polled as the server
        // changes it.
        JSONObject pet = store.pets.get(me.getPet_id());
        // onCreate and onResume each load the tasks: both answers are in before the tap, so a late one can't undo the sign-in
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        TaskActivity a;
        try {
            // Built inside try so the scheduler hook is reset even if setup throws.
            a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        } finally {
            // Without the reset, later tests would keep running io work on the calling thread.
            RxJavaPlugins.reset();
        }
        RecyclerView rv = a.findViewById(R.id.rv);
        // the sign-in row is the list's header: it is there once the list has been laid out
        TestServer.await(() -> a.findViewById(R.id.tv_draw) != null && rv.getAdapter() != null
                && "领取".equals(((TextView) a.findViewById(R.id.tv_draw)).getText().toString()));
        TextView draw = a.findViewById(R.id.tv_draw);
        // A member who has never signed in is on the first day.
        assertEquals("第一天", ((TextView) a.findViewById(R.id.tv_today)).getText().toString());
        click(draw);
        TestServer.await(() -> "已领取".equals(draw.getText().toString()));
        // Signing in pays 5 coins.
        assertEquals(5, pet.getIntValue("coin_count"));
        // The task row is at position 2, and it is scrolled to and bound before its holder is
        // read.
        rv.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_status);
        assertEquals("领取", first.getText().toString());
        first.performClick();
        // Claiming the task adds 10 coins, from 5 to 15.
        TestServer.await(() -> pet.getIntValue("coin_count") == 15);
        TestServer.await(() -> "已领取".equals(first.getText().toString()));
    }
}
