/*
 * Checks the friends list both as a fragment and as a share target. friends logs in a friend and
 * then me, links us through the store's addFriend call, records my IM name and signs IM in as me.
 * The first test expects the friend to be listed and its send button to start ChatActivity aimed
 * at the friend. share opens FriendsListActivity through jump with a pet card, waits for the named
 * friend and taps the row. With IM online the card must arrive as CustomContent carrying its title
 * and the activity must finish. After an IM logout the failure toast must show and the activity
 * must stay open.
 */
package com.weltetro.petplanet.ui.main.message.friends;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private String friend;
    private String me;


    /** Me with friend "name" on the server; the IM client logged in as me. */
    private void friends(String phone, String name) {
        Store store = TestServer.get().store;
        // friend holds the bare pet id, while me already carries the "PET_" prefix. Comparisons
        // therefore add the prefix to friend.
        friend = TestServer.loginWithPet(app, phone + "1", name).getPet_id();
        String token = TestServer.loginWithPet(app, phone + "2", "我我").getMember_token();
        synchronized (store) {
            // addFriend is called as me, found by my token, with the friend's pet id. My pet_id is
            // read in the same locked block.
            store.call("addFriend", Store.j("friend_id", friend), store.byToken(token));
            me = "PET_" + store.byToken(token).o.getString("pet_id");
        }
        TestViews.im(me);
    }

    @Test
    public void friendShowsAndOpensChat() {
        friends("1380006000", "友友");
        View root = TestViews.host(FriendsListFragment.newInstance("0")).getView();
        TestServer.await(() -> find(root, "友友") != null);
        TestViews.tap(root, "发送");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PET_" + friend, chat.getStringExtra("targetId"));
    }

    private FriendsListActivity share(String name) {
        PushResBean.DataBean card = new PushResBean.DataBean();
        card.setTitle("我的宠卡");
        // A bare Activity acts only as jump's caller. The intent it started is then replayed to
        // build the real FriendsListActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsListActivity.jump(from, card, 2);
        FriendsListActivity a = Robolectric.buildActivity(FriendsListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        TestServer.await(() -> find(root, name) != null);
        // Only the first view with id rl_item is clicked. With a single friend this is the row
        // awaited above.
        root.findViewById(R.id.rl_item).performClick();
        return a;
    }

    @Test
    public void sharedCardReachesTheFriend() {
        friends("1380006001", "享享");
        FriendsListActivity a = share("享享");
        assertEquals("消息发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        TestViews.im("PET_" + friend);
        assertEquals("我的宠卡", ((CustomContent) JMessageClient.getSingleConversation(me, "").getLatestMessage().getContent()).getStringValue("title"));
    }

    @Test
    public void shareWhileImIsOfflineFailsAndStays() {
        friends("1380006002", "断断");
        // After logout the server-side friendship stays in place, but no IM user is signed in.
        // This is the failure path under test.
        JMessageClient.logout();
        FriendsListActivity a = share("断断");
        assertEquals("消息发送失败", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
