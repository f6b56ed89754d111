/*
 * Tests the one-to-one chat screen and one group case against IM and the test server. Most tests
 * call open, which logs in two new members, signs IM in as the second and opens the chat with the
 * first. The test then acts through the screen and calls received to read what arrived on the
 * other side. The paths covered are: text sent from the field, the text box opened by a tap, the
 * title and pet-card button, a held record button producing an MP3 voice file, an emoticon shown
 * as an image but sent as text, and a picked image sent by its path. A further test requires an
 * open group chat to keep its unread count at zero.
 */
package com.weltetro.petplanet.ui.main.message.conversation.chat;

import static com.weltetro.petplanet.Clicks.touch;
import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * These hold the IM user names ("PET_" plus pet id) of the two owners. They are set by open or
     * directly by a test, and received needs both to be set.
     */
    private String me, other;

    /** The chat of a new owner ("me", logged in to IM) with another new owner. */
    private ChatActivity open(String phone) {
        // Each test passes its own prefix, and adding "1" and "2" gives two new members, so no
        // accounts are shared between tests. The other owner logs in first and me second.
        other = "PET_" + TestServer.loginWithPet(app, phone + "1", "甲甲").getPet_id();
        me = "PET_" + TestServer.loginWithPet(app, phone + "2", "乙乙").getPet_id();
        TestViews.im(me);
        // The chat is addressed by the peer's IM user name with an empty app key. received looks
        // the conversation up with the same empty key.
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("targetId", other).putExtra("targetAppKey", "")).setup().get();
    }

    /** What the other owner finds last in the chat with me. */
    private MessageContent received() {
        // This leaves IM signed in as the other owner. Every test that calls it does so as its
        // last step.
        TestViews.im(other);
        return JMessageClient.getSingleConversation(me, "").getLatestMessage().getContent();
    }

    /** The input box opened by one tap (down and up) on the bar's button or field. */
    private static View dialog(ChatActivity a, int button) {
        touch(a.findViewById(button));
        // The dialog is found by its fragment tag. The view returned is the dialog's content, so
        // ids such as et_chat resolve to the dialog's own widgets and not to the bar's.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog")).getView();
    }

    @Test
    public void openGroupChatCountsNoUnread() {
        other = "PET_" + TestServer.loginWithPet(app, "13800040061", "甲甲").getPet_id();
        me = "PET_" + TestServer.loginWithPet(app, "13800040062", "乙乙").getPet_id();
        TestViews.im(me);
        Conversation.createGroupConversation(7);
        TestViews.im(other);
        // The message is created while IM is signed in as the other owner. It is sent only after
        // IM is back on me and the group 7 chat is open, so the count covers a message that
        // arrives while that chat is on screen.
        Message hello = Conversation.createGroupConversation(7).createSendMessage(new TextContent("大家好"));
        TestViews.im(me);
        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("groupId", 7L).putExtra("conv_title", "阳光星球")).setup();
        JMessageClient.sendMessage(hello);
        assertEquals(0, JMessageClient.getGroupConversation(7).getUnReadMsgCnt());
    }

    @Test
    public void sentTextReachesTheOtherOwner() {
        ChatActivity a = open("1380004000");
        EditText input = a.findViewById(R.id.et_chat);
        input.setText("出来玩");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.await(() -> find(a.findViewById(R.id.chat_list_view), "出来玩") != null);
        assertEquals("出来玩", ((TextContent) received()).getText());
    }

    @Test
    public void oneTapOnTheFieldOpensTheTextBox() {
        ChatActivity a = open("1380004005");
        EditText box = dialog(a, R.id.et_chat).findViewById(R.id.et_chat);
        assertEquals("说点什么吧...", box.getHint().toString());
    }

    @Test
    public void titleAndPetCardAreTheOtherPets() {
        ChatActivity a = open("1380004004");
        TextView title = a.findViewById(R.id.title_name_txt), card = a.findViewById(R.id.title_right_btn);
        assertEquals("甲甲", title.getText().toString());
        assertEquals("宠卡", card.getText().toString());
        card.performClick();
        Intent pet = shadowOf(a).getNextStartedActivity();
        assertEquals(PetInfoActivity.class.getName(), pet.getComponent().getClassName());
        assertEquals(other, "PET_" + pet.getStringExtra("petId"));
    }

    @Test
    public void heldRecordButtonSendsAnMp3VoiceMessage() throws Exception {
        shadowOf((Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every data source is given a 2000 ms duration and no preparation delay. This gives the
        // shadow player media info for whatever recorded file it is handed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChatActivity a = open("1380004001");
        View d = dialog(a, R.id.btn_voice_or_text), rec = d.findViewById(R.id.record_img);
        rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TestServer.await(() -> find(d, "1\"") != null); // held past 1 s (the view times the hold by the wall clock)
        rec.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        // The test polls my conversation with the other owner until a latest message exists,
        // meaning the voice message has gone out. Only then does received switch IM.
        TestServer.await(() -> JMessageClient.getSingleConversation(other, "").getLatestMessage() != null);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(((VoiceContent) received()).getLocalPath())) {
            assertEquals(2, in.read(head));
        }
        // An MP3 frame starts with 11 set sync bits: all of byte 0 (0xFF) and the top three bits
        // of byte 1 (mask 0xE0). For example, 0xFF 0xFB passes because 0xFB & 0xE0 = 0xE0.
        assertTrue((head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0);
    }

    @Test
    public void tappedEmoticonIsShownAsImageAndSentAsText() {
        ChatActivity a = open("1380004002");
        View d = dialog(a, R.id.btn_face);
        // The first child of the emoticon pager is used as its first page grid. Clicking item 0
        // puts that emoticon into the dialog's field.
        GridView page = (GridView) ((ViewGroup) d.findViewById(R.id.view_epv)).getChildAt(0);
        page.performItemClick(null, 0, 0);
        EditText input = d.findViewById(R.id.et_chat);
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        String emoji = input.getText().toString();
        d.findViewById(R.id.btn_send).performClick();
        TestServer.await(() -> find(a.findViewById(R.id.chat_list_view), emoji) != null);
        assertEquals(emoji, ((TextContent) received()).getText());
    }

    @Test
    public void pickedImageIsSent() throws Exception {
        ChatActivity a = open("1380004003");
        File png = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.btn_img).performClick();
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        // The picker that the image button started is answered directly. The reply carries
        // RESULT_OK and a one-item LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(m))));
        // The image content keeps the picked file's path, so the paths being equal shows that the
        // chosen file was the one sent.
        assertEquals(png.getPath(), ((ImageContent) received()).getLocalPath());
    }
}
