/*
 * Covers the health and expense sides of the record screen against the store behind TestServer.
 * The pick helper taps a row, or a view inside it, fills the remark in the dialog that opens and
 * confirms it. The mine helper scans the store for the pet's record. The health test adds, edits
 * and deletes a record. The expense test adds an amount with a category and checks the running
 * total.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import static com.weltetro.petplanet.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /**
     * An id of 0 taps the whole row; any other id taps that child view of the row, such as the
     * edit icon.
     */
    private static void pick(RecyclerView rv, int pos, int id, String remark) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? v : v.findViewById(id)).performClick();
        // The dialog the tap opened is taken as the latest shown one, so nothing else may open a
        // dialog in between.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_remark)).setText(remark);
        d.findViewById(R.id.tv_ok).performClick();
    }

    private static JSONObject mine(String pet) {
        // The first record found in the store's record map for the pet is returned, or null when
        // it has none, which the delete check relies on.
        for (JSONObject r : TestServer.get().store.records.values()) {
            if (pet.equals(r.getString("pet_id"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void healthRecordsAreAddedEditedAndDeleted() {
        String pet = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000161", "灰灰").getPet_id();
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.rv_function), list = a.findViewById(R.id.rv_remind);
        // The function grid is ready once it holds six entries.
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        pick(grid, 0, 0, "狂犬疫苗");
        // After one record is added the reminder list counts two items, and the new record is read
        // at position 1 below.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        JSONObject r = mine(pet);
        // The first function cell files its record under category "9".
        assertEquals("9", r.getString("category_id"));
        pick(list, 1, R.id.iv_edit, "三联疫苗");
        // The same store object `r` is polled, so the edit must change the record in place.
        TestServer.await(() -> "三联疫苗".equals(r.getString("remark")));
        // The row text ends with the remark, so the screen is checked as well as the store.
        TestServer.await(() -> ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_record_event)).getText().toString().endsWith("三联疫苗"));
        HealthFragment f = (HealthFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The delete is called through the health fragment's presenter with 3 and the record's
        // note_id rather than through a tap.
        f.mPresenter.deletePetRecord(3, r.getString("note_id"));
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        // After the delete the store holds no record for this pet.
        assertNull(mine(pet));
    }

    @Test
    public void anExpenseIsAddedWithItsCategoryAndAmount() {
        String pet = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000162", "胖虎").getPet_id();
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        ((ViewPager2) a.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The total view only exists once the expense page has been created, so the null check
        // comes before the "0.0 " text check.
        TestServer.await(() -> a.findViewById(R.id.tv_expenditure_total) != null && "0.0 ".equals(((TextView) a.findViewById(R.id.tv_expenditure_total)).getText().toString()));
        click(a.findViewById(R.id.tv_draw));
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) d.findViewById(R.id.rv_event)).findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) d.findViewById(R.id.edt_fund)).setText("12.5");
        ((EditText) d.findViewById(R.id.edt_remark)).setText("猫粮");
        d.findViewById(R.id.tv_ok).performClick();
        // One expense of 12.5 moves the total from "0.0 " to "12.5 ".
        TestServer.await(() -> "12.5 ".equals(((TextView) a.findViewById(R.id.tv_expenditure_total)).getText().toString()));
        JSONObject r = mine(pet);
        // Event position 4 maps to category "13", and the record is stored with type 2.
        assertEquals("13", r.getString("category_id"));
        assertEquals(2, r.getIntValue("type"));
    }
}
