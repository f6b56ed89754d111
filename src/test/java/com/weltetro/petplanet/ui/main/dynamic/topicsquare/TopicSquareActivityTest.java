package com.weltetro.petplanet.ui.main.dynamic.topicsquare;

import static com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragmentTest.member;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.ui.TestViews;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicSquareActivityTest {
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void pickingATopicReturnsItToTheNewPost() {
        member("13850000001", "豆包");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), TopicSquareActivity.class).putExtra("isSelcetTopic", true);
        TopicSquareActivity a = Robolectric.buildActivity(TopicSquareActivity.class, i).setup().get();
        TestServer.await(() -> TestViews.find(a.getWindow().getDecorView(), "#铲屎官日记") != null);
        TestViews.tap(a.getWindow().getDecorView(), "#铲屎官日记");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("topic_id"));
        assertEquals("铲屎官日记", shadowOf(a).getResultIntent().getStringExtra("title"));
    }
}
