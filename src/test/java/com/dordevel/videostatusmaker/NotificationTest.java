/*
 * Tests what a tapped push notification does. The helper wraps a data object and a URL in p0 and
 * q0, passes them to OneSignal.notificationOpened, and reads the activity the application started.
 * A URL gives a VIEW intent for that URL. Video data gives a FatherActivity restart flagged with
 * AppConstants.isDataKey, which plays the demo before opening the home screen. Neither gives a
 * plain restart.
 */
package com.dordevel.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordevel.videostatusmaker.settings.AppConstants;
import com.onesignal.OneSignal;
import com.onesignal.p0;
import com.onesignal.q0;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification, as the push service hands it to the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    /**
     * Either argument may be null. The start is read from the application's shadow because no
     * activity is involved when the notification opens.
     */
    private static Intent opened(JSONObject data, String url) {
        OneSignal.notificationOpened(new p0(new q0(data, url)));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aNotificationWithAUrlOpensIt() {
        Intent open = opened(null, "https://news.example/today");

        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://news.example/today", open.getDataString());
    }

    @Test
    public void aNotificationWithVideoDataRestartsTheAppWhichPlaysTheDemo() throws Exception {
        JSONObject data = new JSONObject().put("name", "Red Roses").put("thumbUrl", "https://media.example/thumb.png")
                .put("demoUrl", "https://media.example/demo.mp4").put("videoUrl", "https://media.example/template.mp4")
                .put("overlayUrl", "https://media.example/overlay.png");
        Intent restart = opened(data, null);
        assertEquals(FatherActivity.class.getName(), restart.getComponent().getClassName());
        // This flag is what makes the restarted FatherActivity act on the video data.
        assertTrue(restart.getBooleanExtra(AppConstants.isDataKey, false));

        FatherActivity father = Robolectric.buildActivity(FatherActivity.class, restart).setup().get();
        // The demo player starts before Otheractivity, so the two getNextStartedActivity calls
        // read them in that order.
        Intent play = shadowOf(father).getNextStartedActivity();
        assertEquals("https://media.example/demo.mp4", play.getDataString());
        assertEquals("video/*", play.getType());
        assertEquals(Otheractivity.class.getName(), shadowOf(father).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNotificationWithoutDataOnlyLaunches() {
        Intent restart = opened(null, null);
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(restart.getBooleanExtra(AppConstants.isDataKey, true));

        FatherActivity father = Robolectric.buildActivity(FatherActivity.class, restart).setup().get();
        assertEquals(Otheractivity.class.getName(), shadowOf(father).getNextStartedActivity().getComponent().getClassName());
        // Only the home screen starts; no player follows it.
        assertNull(shadowOf(father).getNextStartedActivity());
    }
}
