/*
 * Checks the breed picker screen in two ways. First, tapping a row in the server-loaded list
 * finishes the activity with RESULT_OK and returns the chosen breed. Second, a search that matches
 * nothing empties the result list instead of keeping the previous matches. Each test logs in its
 * own member before building the activity.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetBreedChooseActivityTest {

    @Test
    public void pickingABreedFromTheServerListReturnsIt() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000131", "豆豆");
        PetBreedChooseActivity a = Robolectric.buildActivity(PetBreedChooseActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The adapter is set only once the server list arrives, so the null check must come first.
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2);
        // Scrolling and then idling the main looper lets the row at position 3 be laid out and
        // bound, which findViewHolderForAdapterPosition needs before it returns anything but null.
        rv.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap alone must finish the screen; no confirm step follows.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen breed comes back serialized under "ListBean", and position 3 is expected to
        // hold the breed with id "4".
        PetBreedResBean.BreedInfoBean.ListBean b = (PetBreedResBean.BreedInfoBean.ListBean) shadowOf(a).getResultIntent().getSerializableExtra("ListBean");
        assertEquals("柯基", b.getName());
        assertEquals("4", b.getBreed_id());
    }

    @Test
    public void aSearchWithNoMatchShowsNoneOfTheLastResults() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000132", "豆豆");
        PetBreedChooseActivity a = Robolectric.buildActivity(PetBreedChooseActivity.class).setup().get();
        RecyclerView results = a.findViewById(R.id.rv_search_list);
        EditText search = a.findViewById(R.id.edt_search);
        search.setText("柯基");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A matching search fills rv_search_list with exactly one result, which gives the next
        // search a non-empty list to clear.
        TestServer.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // the dog tab has no cats: the reply holds no breed groups
        search.setText("猫");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter is already set here, so only the count is polled until it drops from 1 to 0.
        TestServer.await(() -> results.getAdapter().getItemCount() == 0);
    }
}
