/*
 * Checks two message-tab screens. In the first test two members log in, and the first pet is given
 * an 8×8 green PNG icon by putting the bytes in the store's files and calling petSave. A text is
 * then sent over IM from the first pet to the second, and the conversation list is hosted as the
 * second pet. It must show the text, an unread count of 1, the sender's pet name and an avatar
 * whose first pixel is green. The second test opens the system notices screen from the message tab
 * and waits for the planet announcement.
 */
package com.weltetro.petplanet.ui.main.message.conversation;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void messageFromAnotherOwnerShowsWithUnreadCount() {
        Context app = ApplicationProvider.getApplicationContext();
        LoginResBean pet = TestServer.loginWithPet(app, "13800030001", "来来");
        // its picture: a green PNG uploaded and set as the pet's icon
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        Store store = TestServer.get().store;
        synchronized (store) {
            store.files.put("laila.png", png.toByteArray());
            store.call("petSave", Store.j("icon", "laila.png"), store.byToken(pet.getMember_token()));
        }
        // An IM user name is the pet id with "PET_" in front. The chat and friends tests use the
        // same form.
        String other = "PET_" + pet.getPet_id();
        String me = "PET_" + TestServer.loginWithPet(app, "13800030002", "往往").getPet_id();
        // The message is sent while IM is signed in as the sender. Switching to the receiver
        // afterwards makes the list below show it from the receiving side.
        TestViews.im(other);
        JMessageClient.sendMessage(Conversation.createSingleConversation(me, "").createSendMessage(new TextContent("在吗")));
        TestViews.im(me);
        View root = TestViews.host(new ConversationListFragment()).getView();
        TestServer.await(() -> find(root, "在吗") != null);
        assertNotNull(find(root.findViewById(R.id.conv_unread_txt), "1"));
        assertNotNull(find(root.findViewById(R.id.conv_title_txt), "来来"));
        ImageView avatar = root.findViewById(R.id.conv_avatar_img);
        // This is polled rather than asserted once. It passes only when the drawable is a
        // BitmapDrawable whose pixel (0,0) equals Color.GREEN, which matches the uploaded icon.
        TestServer.await(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == Color.GREEN);
    }

    @Test
    public void systemNoticesShowThePlanetAnnouncement() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800030003", "公告");
        View root = TestViews.fromMessageTab(R.id.system_msg_txt, SystemMsgActivity.class).getWindow().getDecorView();
        TestServer.await(() -> find(root, "欢迎来到萌宠星球") != null);
    }
}
