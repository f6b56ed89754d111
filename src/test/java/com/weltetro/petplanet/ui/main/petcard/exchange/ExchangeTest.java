/*
 * Drives the coin exchange screens, the backpack and address management against the store behind
 * TestServer. The member helper logs in, adds one default address and sets the pet's coin count,
 * all under the store's lock. The row, text and exchange helpers reach rows and popups through
 * Robolectric shadows. The address test walks a round trip: it adds an address through the region
 * picker dialog, hands the editor's result back to the list, edits the address and deletes it.
 * Each step is checked against both the screen and the store's address map.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    /**
     * All tests share this store, so each logs in with its own phone number to keep the data it
     * checks apart.
     */
    private final Store store = TestServer.get().store;


    /** The logged-in member, with the given coins and one default address. */
    private Store.Member member(String phone, int coins) {
        String token = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), phone, "元宝").getMember_token();
        synchronized (store) {
            Store.Member m = store.byToken(token);
            // The address goes in through the store's own "addPetAddress" call with is_default 1,
            // so the exchange screens find a default address.
            store.call("addPetAddress", Store.j("nick_name", "张三", "phone", phone, "province", "110000", "city", "110100",
                    "area", "110101", "address", "长安街1号", "is_default", 1), m);
            // Coins are written straight onto the pet's JSON object, which sets the balance the
            // screens will read.
            store.pets.get(m.o.getString("pet_id")).put("coin_count", coins);
            return m;
        }
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolling and then idling lets the row at pos be laid out and bound before its holder is
        // looked up; without this the lookup can return null.
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void exchange(RecyclerView rv, int pos) {
        // Tapping a product row opens a popup window, and clicking its tv_save confirms the
        // exchange; the popup is found as the application's latest one.
        row(rv, pos).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save));
    }

    @Test
    public void exchangingDeductsCoinsAndTooFewCoinsShowTheFailure() {
        JSONObject pet = store.pets.get(member("13800000181", 50).o.getString("pet_id"));
        ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        TextView coins = a.findViewById(R.id.tv_pet_coin);
        RecyclerView rv = a.findViewById(R.id.rv);
        // The coin label is "X" plus the count plus a trailing space, so 50 coins read "X50 ".
        TestServer.await(() -> "X50 ".equals(coins.getText().toString()) && rv.getAdapter().getItemCount() == 2);
        exchange(rv, 2);
        // The balance drops from 50 to 20, so the product at position 2 costs 30 coins.
        TestServer.await(() -> "X20 ".equals(coins.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        exchange(rv, 3);
        // With 20 coins left the product at position 3 is refused with "金币不足".
        TestServer.await(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange leaves the store's balance at 20.
        assertEquals(20, pet.getIntValue("coin_count"));
    }

    @Test
    public void backpackListsExchangedItems() {
        Store.Member m = member("13800000182", 50);
        synchronized (store) {
            // The default address id is read from the store's own "getExchangeHomeData" reply, and
            // product "1" is exchanged with it before the backpack opens.
            String address = ((JSONObject) store.call("getExchangeHomeData", null, m)).getJSONObject("default_address").getString("address_id");
            store.call("petCardExchange", Store.j("product_id", "1", "address_id", address), m);
        }
        BackPageActivity a = Robolectric.buildActivity(BackPageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View r = row(rv, 1);
        assertEquals("宠物零食", text(r, R.id.tv_commodity_name));
        // A freshly exchanged item shows the status "待发放".
        assertEquals("待发放", text(r, R.id.tv_status));
    }

    private static boolean regionsLoaded(AddAddressActivity b) {
        try {
            // options1Items and options3Items are private fields of the activity, so they are read
            // through reflection.
            Field f1 = AddAddressActivity.class.getDeclaredField("options1Items"), f3 = AddAddressActivity.class.getDeclaredField("options3Items");
            f1.setAccessible(true);
            f3.setAccessible(true);
            // The regions count as loaded once the top-level list is non-empty and the third-level
            // list has one entry for each top-level entry.
            return !((List<?>) f1.get(b)).isEmpty() && ((List<?>) f3.get(b)).size() == ((List<?>) f1.get(b)).size();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure is rethrown unchecked, which fails the waiting test instead
            // of letting it poll on.
            throw new IllegalStateException(e);
        }
    }

    /** Turns a picker wheel forward, as a swipe does, until it shows the item. */
    private static void turn(NumberPicker wheel, String item) {
        // Idling first lets the wheel hold its values before the loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // At most maxValue + 1 turns are made, so an item the wheel lacks ends in the assertion
        // below instead of looping forever.
        for (int i = 0; i <= wheel.getMaxValue() && !item.equals(wheel.getDisplayedValues()[wheel.getValue()]); i++) {
            wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
            // Each forward scroll is given 500 ms of looper time so the wheel settles before its
            // value is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(item, wheel.getDisplayedValues()[wheel.getValue()]);
    }

    private static void save(AddAddressActivity b, String address) {
        ((EditText) b.findViewById(R.id.edt_address)).setText(address);
        click(b.findViewById(R.id.btn_save));
        // The editor finishes once the server accepts the address, so the test waits for that
        // before reading the result code.
        TestServer.await(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
    }

    @Test
    public void addressesAreAddedWithAPickedRegionEditedAndDeleted() {
        String pet = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000183", "元宝").getPet_id();
        AddressManageActivity a = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        click(a.findViewById(R.id.tv_add_address));
        // This intent is kept, because the same one is later used to hand the editor's result back
        // to the list screen.
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        AddAddressActivity b = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        ((EditText) b.findViewById(R.id.edt_nick_name)).setText("李四");
        ((EditText) b.findViewById(R.id.edt_phone_num)).setText("13800000183");
        // Tapping the region row before the region lists load would open a picker with no items.
        TestServer.await(() -> regionsLoaded(b));
        click(b.findViewById(R.id.ll_region));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content holds a container whose second child groups the three wheels:
        // province, city and area, in that order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        turn((NumberPicker) wheels.getChildAt(0), "湖南省");
        turn((NumberPicker) wheels.getChildAt(1), "长沙市");
        turn((NumberPicker) wheels.getChildAt(2), "岳麓区");
        picker.findViewById(R.id.tv_ok).performClick();
        // The region label joins the three names with no spaces.
        assertEquals("湖南省长沙市岳麓区", ((TextView) b.findViewById(R.id.tv_region_value)).getText().toString());
        save(b, "麓山南路1号");
        // Delivering RESULT_OK to the list screen makes it reload, which brings in the new
        // address.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The list row separates the region parts and the street with spaces.
        assertEquals("湖南省 长沙市 岳麓区 麓山南路1号", text(row(rv, 0), R.id.tv_address));
        JSONObject saved = store.addresses.values().stream().filter(x -> pet.equals(x.getString("pet_id"))).findFirst().get();
        // The store holds the region as codes, not names, for each of the three levels.
        assertEquals("430000 430100 430104", saved.getString("province") + " " + saved.getString("city") + " " + saved.getString("area"));
        click(row(rv, 0).findViewById(R.id.iv_edit));
        // The edit icon starts the editor for a result; saving it changes the stored object in
        // place, so `saved` shows the new street without a fresh lookup.
        save(Robolectric.buildActivity(AddAddressActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get(), "麓山南路2号");
        assertEquals("麓山南路2号", saved.getString("address"));
        click(row(rv, 0).findViewById(R.id.iv_delete));
        // Deleting removes the row once the server answers, and afterwards no address for this pet
        // is left in the store.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(store.addresses.values().stream().noneMatch(x -> pet.equals(x.getString("pet_id"))));
    }
}
