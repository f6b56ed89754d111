/*
 * Opens HomeActivity for a member logged in with a named pet and checks the pet card header:
 * nickname, breed and community name. It then runs the main looper so the function grid is
 * populated. The grid must hold five entries, and clicking the entry at position 1 must start
 * TaskActivity.
 */
package com.weltetro.petplanet.ui.main.petcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.ui.main.petcard.task.TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetCardFragmentTest {

    @Test
    public void showsMyPetAndTheGridOpensItsScreens() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000111", "可乐");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = a.findViewById(R.id.tv_pet_nickname);
        // The nickname is polled first, so the pet's data is on screen before breed and community
        // are checked.
        TestServer.await(() -> "可乐".equals(name.getText().toString()));
        assertEquals("柯基", ((TextView) a.findViewById(R.id.tv_pet_breed)).getText().toString());
        assertEquals("萌宠星球", ((TextView) a.findViewById(R.id.tv_community_name)).getText().toString());
        RecyclerView grid = a.findViewById(R.id.function_recycler_view);
        // Running the pending main-thread work lets the grid bind its rows.
        // findViewHolderForAdapterPosition returns null for a position that has not been bound.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
