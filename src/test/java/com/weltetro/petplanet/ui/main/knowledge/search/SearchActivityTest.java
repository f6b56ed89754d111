/*
 * Checks the knowledge search. Submitting a query through the search field's keyboard action must
 * list a matching article. The query must then show up in the history section of a newly built
 * SearchActivity, which proves the history outlives the activity instance that made the search.
 */
package com.weltetro.petplanet.ui.main.knowledge.search;

import static com.weltetro.petplanet.ui.TestViews.find;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.widget.MySearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchShowsResultsAndKeepsHistory() {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800020002", "搜搜");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = ((MySearchView) a.findViewById(R.id.my_search_view)).getEdtSearch();
        box.setText("疫苗");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = a.getWindow().getDecorView();
        TestServer.await(() -> find(root, "疫苗接种时间表") != null);
        // A second activity is built rather than reusing the first. Its history therefore cannot
        // come from the first screen's views.
        View again = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.ll_search_history);
        assertNotNull(find(again, "疫苗"));
    }
}
