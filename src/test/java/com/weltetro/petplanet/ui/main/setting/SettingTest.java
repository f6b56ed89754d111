/*
 * Drives the settings screens in Robolectric against the stub server's Store, and checks both what
 * the screen shows and what the server now holds. Each test logs in with its own phone number and
 * pet before opening its activity. A step that opens a confirmation dialog is followed by
 * confirm(), and a step that waits on the server is followed by toast(), which polls until that
 * text is the latest toast. Writes to and reads from the store happen inside synchronized (store)
 * blocks.
 */
package com.weltetro.petplanet.ui.main.setting;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.stubserver.Store;
import com.weltetro.petplanet.ui.TestViews;
import com.weltetro.petplanet.ui.login.LoginActivity;
import com.weltetro.petplanet.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The Store behind TestServer; the tests change it directly and inspect it, always while
     * holding its lock.
     */
    private final Store store = TestServer.get().store;


    /** A tap, then a frame (ButterKnife takes no second tap before the next frame). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Presses the second button of the most recently shown alert dialog, so it must come after
        // the tap that opens that dialog; if no dialog was ever shown, getLatestAlertDialog gives
        // null and this throws.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_btn2).performClick();
    }

    private static void toast(String text) {
        // Polls until the latest toast has exactly this text; because the call is
        // text.equals(...), a missing toast (null) just keeps it waiting instead of throwing.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void soundCacheVersionAndLogout() {
        TestServer.loginWithPet(app, "13800070001", "设设");
        Activity a = TestViews.fromMessageTab(R.id.setting_txt, SettingActivity.class);
        ((Switch) a.findViewById(R.id.voice_switch)).setChecked(false);
        // The default passed is true, so this only passes once unchecking the switch has stored
        // false under is_play_sound_open.
        assertFalse(MySharedPreferences.getUserInfo(app).getBoolean("is_play_sound_open", true));
        tap(a, R.id.clear_cache_layout);
        confirm();
        // After the clear-cache dialog is confirmed, the size label must read exactly "0MB".
        assertEquals("0MB", ((TextView) a.findViewById(R.id.used_cache_txt)).getText().toString());
        tap(a, R.id.check_version_layout);
        toast("已是最新版本");
        tap(a, R.id.logout_txt);
        confirm();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the logout must have
        // started LoginActivity and nothing else first.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.isLogin(app));
    }

    @Test
    public void unblockRemovesFromBlackList() {
        String aim = TestServer.loginWithPet(app, "13800070002", "黑黑").getPet_id();
        // The second login is the member whose token blocks the first pet below.
        String token = TestServer.loginWithPet(app, "13800070003", "拉黑").getMember_token();
        synchronized (store) {
            // Blocks the first pet on behalf of the second member straight through the store, so
            // no blocking UI is needed.
            store.call("block", Store.j("aim_pet_id", aim, "status", "0"), store.byToken(token));
        }
        View root = Robolectric.buildActivity(BlackListActivity.class).setup().get().getWindow().getDecorView();
        // Waits until the black list has loaded and shows the blocked pet's nickname.
        TestServer.await(() -> find(root, "黑黑") != null);
        // findViewById returns the first send_btn in the tree, which here is the only row, the
        // blocked pet's.
        root.findViewById(R.id.send_btn).performClick();
        confirm();
        toast("移出成功");
        synchronized (store) {
            // Checks that no block record keeps the unblocked pet id in its second slot.
            assertTrue(store.blocks.stream().noneMatch(b -> b[1].equals(aim)));
        }
    }

    @Test
    public void feedbackIsStored() {
        TestServer.loginWithPet(app, "13800070004", "吐吐");
        Activity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.feed_back_edt)).setText("希望加夜间模式");
        tap(a, R.id.tv_feed_back);
        toast("吐槽成功");
        synchronized (store) {
            // The feedback counts as stored when a record's content matches the typed text
            // exactly.
            assertTrue(store.feedbacks.stream().anyMatch(f -> "希望加夜间模式".equals(f.getString("content"))));
        }
    }

    @Test
    public void emptyFeedbackIsRefused() {
        TestServer.loginWithPet(app, "13800070008", "空空");
        tap(Robolectric.buildActivity(FeedBackActivity.class).setup().get(), R.id.tv_feed_back);
        // The toast is read at once, with no await, so the empty-text refusal has to be shown
        // during the tap's frame and not after a server answer.
        assertEquals("吐槽内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in, opens the cancellation screen, waits for its apply layout, taps cancel and waits
     * until the server has issued an SMS code for the phone. It then types into the popup either
     * that issued code (when code is null) or the given one, and confirms. It returns without
     * waiting, so each caller checks the result itself.
     */
    private Activity cancellation(String phone, String code) {
        TestServer.loginWithPet(app, phone, "销销");
        Activity a = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        TestServer.await(() -> a.findViewById(R.id.apply_layout).isShown());
        tap(a, R.id.cancellation_txt);
        TestServer.await(() -> store.smsCodes.containsKey(phone));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.verificationCodeEditText)).setText(code == null ? store.smsCodes.get(phone) : code);
        popup.findViewById(R.id.btn_confirm).performClick();
        return a;
    }

    @Test
    public void cancellationWithSmsCode() {
        Activity a = cancellation("13800070005", null);
        toast("申请成功");
        // A successful application finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongSmsCodeKeepsTheAccount() {
        Activity a = cancellation("13800070006", "000000");
        toast("验证码错误");
        // With the wrong code the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void pendingCancellationCanBeUndone() {
        String token = TestServer.loginWithPet(app, "13800070007", "悔悔").getMember_token();
        synchronized (store) {
            // Marks the account as having applied for cancellation, so the screen opens on its
            // error page with the undo button.
            store.byToken(token).o.put("apply_logout", 1);
        }
        Activity a = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        TestServer.await(() -> a.findViewById(R.id.error_page).isShown());
        tap(a, R.id.reload_btn);
        confirm();
        toast("撤销成功");
        synchronized (store) {
            // Undoing resets apply_logout to 0 on the server.
            assertEquals(0, store.byToken(token).o.getIntValue("apply_logout"));
        }
    }
}
