/*
 * Opens WebViewActivity through its jump helper with a push data bean, then checks that the title
 * bar shows the bean's title and the web view was given its url.
 */
package com.weltetro.petplanet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.push.PushResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        Application app = ApplicationProvider.getApplicationContext();
        PushResBean.DataBean page = new PushResBean.DataBean();
        page.setTitle("用户协议");
        page.setUrl("file:///android_asset/agreement.html");
        // jump starts from the application context, so the intent is read from the application's
        // shadow.
        WebViewActivity.jump(app, page);
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.title_name_txt)).getText().toString());
        // getLastLoadedUrl reads what Robolectric's WebView shadow recorded; no page is rendered.
        assertEquals(page.getUrl(), shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
