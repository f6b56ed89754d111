/*
 * Checks the footer row that LoadMoreWrapper appends after the wrapped adapter's items. For each
 * load state, the test checks which of the progress bar, the loading text and the end layout are
 * visible, invisible or gone.
 */
package com.common.widgets.loadmore;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.R;
import com.common.widgets.commonadapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreWrapperTest {

    @Test
    public void footerShowsLoadState() {
        Application app = ApplicationProvider.getApplicationContext();
        LoadMoreWrapper wrapper = new LoadMoreWrapper(new MultiItemTypeAdapter<>(app, Arrays.asList("a", "b")), 0);
        // Two items plus one footer, so the footer sits at position 2, and its view type is the
        // one requested next.
        assertEquals(3, wrapper.getItemCount());
        // One footer holder is rebound for every state, so each bind must set all three
        // visibilities rather than rely on what the previous state left.
        RecyclerView.ViewHolder footer = wrapper.onCreateViewHolder(new FrameLayout(app), wrapper.getItemViewType(2));
        int[] states = {wrapper.LOADING, wrapper.LOADING_COMPLETE, wrapper.LOADING_END, wrapper.LOADING_END_NOTXT};
        // pb_loading, tv_loading, ll_end for each state
        int[][] shown = {{View.VISIBLE, View.VISIBLE, View.GONE}, {View.INVISIBLE, View.INVISIBLE, View.GONE},
                {View.GONE, View.GONE, View.VISIBLE}, {View.GONE, View.GONE, View.GONE}};
        int[] ids = {R.id.pb_loading, R.id.tv_loading, R.id.ll_end};
        for (int s = 0; s < states.length; s++) {
            wrapper.setLoadState(states[s]);
            wrapper.onBindViewHolder(footer, 2);
            for (int i = 0; i < ids.length; i++) {
                // The message names the state value, so a failure shows which state produced the
                // wrong visibility.
                assertEquals("state " + states[s], shown[s][i], footer.itemView.findViewById(ids[i]).getVisibility());
            }
        }
    }
}
