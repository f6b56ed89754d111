/*
 * Covers the topic square in its two modes. When launched with the "isSelcetTopic" extra, tapping
 * a topic row must end the activity with RESULT_OK and return the topic's id and its title without
 * the leading "#". When launched plainly, a keyword search must replace the loaded list with only
 * the matching topics. Both tests first create a member through the planet test helper. They then
 * wait for the list to render before they act on it.
 */
package com.weltetro.petplanet.ui.main.dynamic.topicsquare;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicSquareActivityTest {

    @Test
    public void pickingATopicReturnsItToTheNewPost() {
        member("13850000001", "豆包");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), TopicSquareActivity.class).putExtra("isSelcetTopic", true);
        TopicSquareActivity a = Robolectric.buildActivity(TopicSquareActivity.class, i).setup().get();
        TestServer.await(() -> TestViews.find(a.getWindow().getDecorView(), "#铲屎官日记") != null);
        TestViews.tap(a.getWindow().getDecorView(), "#铲屎官日记");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The id "2" is the one the store gives this topic. The returned title drops the "#" that
        // the row displays.
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("topic_id"));
        assertEquals("铲屎官日记", shadowOf(a).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void searchShowsOnlyMatchingTopics() {
        member("13850000002", "饺子");
        TopicSquareActivity a = Robolectric.buildActivity(TopicSquareActivity.class).setup().get();
        View list = a.findViewById(R.id.recycler_view);
        TestServer.await(() -> TestViews.find(list, "#铲屎官日记") != null);
        EditText search = a.findViewById(R.id.search_edt);
        search.setText("表情");
        // The query is submitted by firing the field's keyboard search action, as a user pressing
        // search would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the non-matching topic to vanish proves the list was refreshed before the
        // match is checked. Checking for the match alone could pass against the old list.
        TestServer.await(() -> TestViews.find(list, "#铲屎官日记") == null);
        assertNotNull(TestViews.find(list, "#萌宠表情包"));
    }
}
