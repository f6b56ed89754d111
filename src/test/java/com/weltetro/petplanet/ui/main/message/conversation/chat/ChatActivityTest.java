package com.weltetro.petplanet.ui.main.message.conversation.chat;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void sentTextReachesTheOtherOwner() {
        Context app = ApplicationProvider.getApplicationContext();
        String other = "PET_" + TestServer.loginWithPet(app, "13800040001", "甲甲").getPet_id();
        String me = "PET_" + TestServer.loginWithPet(app, "13800040002", "乙乙").getPet_id();
        TestViews.im(me);
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("targetId", other).putExtra("targetAppKey", "")).setup().get();
        EditText input = a.findViewById(R.id.et_chat);
        input.setText("出来玩");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.await(() -> find(a.findViewById(R.id.chat_list_view), "出来玩") != null);
        TestViews.im(other);
        assertEquals("出来玩", ((TextContent) JMessageClient.getSingleConversation(me, "").getLatestMessage().getContent()).getText());
    }
}
