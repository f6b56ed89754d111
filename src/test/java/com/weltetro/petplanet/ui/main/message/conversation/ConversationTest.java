package com.weltetro.petplanet.ui.main.message.conversation;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void messageFromAnotherOwnerShowsWithUnreadCount() {
        Context app = ApplicationProvider.getApplicationContext();
        String other = "PET_" + TestServer.loginWithPet(app, "13800030001", "来来").getPet_id();
        String me = "PET_" + TestServer.loginWithPet(app, "13800030002", "往往").getPet_id();
        TestViews.im(other);
        JMessageClient.sendMessage(Conversation.createSingleConversation(me, "").createSendMessage(new TextContent("在吗")));
        TestViews.im(me);
        View root = TestViews.host(new ConversationListFragment()).getView();
        TestServer.await(() -> find(root, "在吗") != null);
        assertNotNull(find(root.findViewById(R.id.conv_unread_txt), "1"));
        assertNotNull(find(root.findViewById(R.id.conv_title_txt), "来来"));
    }

    @Test
    public void systemNoticesShowThePlanetAnnouncement() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800030003", "公告");
        View root = TestViews.fromMessageTab(R.id.system_msg_txt, SystemMsgActivity.class).getWindow().getDecorView();
        TestServer.await(() -> find(root, "欢迎来到萌宠星球") != null);
    }
}
