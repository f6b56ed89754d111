/*
 * Opens the image browser through its jump helper with three pictures and start index 1. It then
 * checks that the counter shows the one-based position over the total and follows page changes.
 */
package com.weltetro.petplanet.othermodules.imagebrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

    @Test
    public void pagesThroughPictures() {
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<PictureDataBean> pics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pics.add(new PictureDataBean());
            pics.get(i).setKey("p" + i + ".jpg");
        }
        // A plain host activity, so the startActivity call inside jump is recorded by its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseActivity.jump(from, pics, 1);
        ImageBrowseActivity a = Robolectric.buildActivity(ImageBrowseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView counter = a.findViewById(R.id.selected_txt);
        // Start index 1 shows as 2/3; after the pager moves to index 2 the counter reads 3/3.
        assertEquals("2/3", counter.getText().toString());
        ((PhotoViewPager) a.findViewById(R.id.browseViewPager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }
}
