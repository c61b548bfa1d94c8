/*
 * Robolectric tests for the path from launch to the home screen. They cover FatherActivity filling
 * AppConstants and handing over to Otheractivity, the category and video lists, the offline panel
 * with its retry, the demo player intent and each drawer entry. Each test starts from
 * Device.prepare and most reach the screen through Device.launchHome. The helpers read row labels,
 * click a view and drain the main looper, and unwrap chooser intents. Several tests change shared
 * static or stored state (AppConstants.dataPath, preferences, the shadow connectivity) before
 * launching, so the order of steps inside a test matters.
 */
package com.dordevel.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevel.videostatusmaker.settings.AppConstants;
import com.dordevel.videostatusmaker.settings.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launch, browse, pick a category, no network, demo preview, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from whatever Device.prepare sets up; the
        // names asserted below, such as Love and Red Roses, are what the home screen loads after
        // it.
        Device.prepare();
    }

    /**
     * Reads the TextView with the given id from each child currently attached to the list, in
     * child order. Only laid-out rows are counted, and a list with no children gives an empty
     * list.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a TextView of that id gives null here, and getText then throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks the view and drains the main looper so any work the click posted has run. It then
     * returns the next started activity intent, or null when the click started none, as
     * check_update does when no update applies.
     */
    private static Intent click(Otheractivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Share and feedback open through a chooser, so this asserts the chooser action and returns
     * the real target intent from EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void launchPutsTheSettingsInPlaceAndOpensTheHomeScreen() {
        // Stored before launch so the test can see FatherActivity copy it into
        // AppConstants.lastCount as 7. lastPosition is not written here, yet it still comes out as
        // 1.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).writeInt("lastCount", 7);
        FatherActivity father = Robolectric.buildActivity(FatherActivity.class).setup().get();

        // The launcher starts Otheractivity and finishes itself, which the last assertion checks.
        assertEquals(Otheractivity.class.getName(), shadowOf(father).getNextStartedActivity().getComponent().getClassName());
        assertEquals(father.getString(R.string.data_path), AppConstants.dataPath);
        assertEquals(father.getString(R.string.data_directory), AppConstants.dataDirectory);
        assertEquals(1, AppConstants.lastPosition);
        assertEquals(7, AppConstants.lastCount);
        assertTrue(father.isFinishing());
    }

    @Test
    public void homeShowsTheCategoriesWithTheFirstSelectedAndItsVideosInTwoColumns() {
        Otheractivity home = Device.launchHome();

        // Rows in list order: index 0 is the selected category, and its videos fill the two-column
        // grid.
        assertEquals(Arrays.asList("Love", "Friendship", "Festival"), texts(home.rvCate, R.id.txt_category));
        assertTrue(home.rvCate.getChildAt(0).isSelected());
        assertFalse(home.rvCate.getChildAt(1).isSelected());
        assertEquals(Arrays.asList("Red Roses", "Heartbeat"), texts(home.rvVideo, R.id.txt_videoName));
        assertEquals(2, ((GridLayoutManager) home.rvVideo.getLayoutManager()).getSpanCount());
    }

    @Test
    public void pickingAnotherCategorySwapsItsVideosIn() {
        Otheractivity home = Device.launchHome();
        // Index 2 is Festival. Its videos load behind the progress dialog, so the rows are read
        // only after the dialog closes.
        home.rvCate.getChildAt(2).performClick();
        Device.waitFor(() -> !home.progressDialog.isShowing());

        assertEquals(Arrays.asList("Fireworks", "Lanterns"), texts(home.rvVideo, R.id.txt_videoName));
        assertTrue(home.rvCate.getChildAt(2).isSelected());
        assertFalse(home.rvCate.getChildAt(0).isSelected());
    }

    @Test
    public void withoutNetworkTheErrorPanelShowsAndRetryLoadsOnceItIsBack() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is the offline state. It is set before launch because the error
        // panel already shows right after the screen opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Otheractivity home = Device.launchHome();
        assertEquals(View.VISIBLE, home.llErrorInfo.getVisibility());
        assertEquals(View.GONE, home.llData.getVisibility());

        // A connected Wi-Fi network is restored before txt_errorAction is clicked, so the retry
        // can load the first category's videos.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(home, R.id.txt_errorAction);
        Device.waitFor(() -> !home.progressDialog.isShowing());

        assertEquals(View.GONE, home.llErrorInfo.getVisibility());
        assertEquals(Arrays.asList("Red Roses", "Heartbeat"), texts(home.rvVideo, R.id.txt_videoName));
    }

    @Test
    public void aServerErrorOnTheCategoriesStillClosesTheDialog() {
        FatherActivity father = Robolectric.buildActivity(FatherActivity.class).setup().get();
        // Redirects the api path to the media path after the launcher has set it and before the
        // home screen starts, so the category request fails. The test asserts only that the dialog
        // still closes and that no category rows appear.
        AppConstants.dataPath = AppConstants.dataPath.replace("api/", "media/");
        Otheractivity home = Device.start(father, Otheractivity.class);

        Device.waitFor(() -> !home.progressDialog.isShowing());
        assertEquals(0, home.rvCate.getChildCount());
    }

    @Test
    public void withoutADataPathTheTryLaterToastShows() {
        // Started directly, without FatherActivity, so no launcher has filled in
        // AppConstants.dataPath before the screen loads.
        Robolectric.buildActivity(Otheractivity.class).setup();

        assertEquals("Sorry, Please Try Latter", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAVideoCardPlaysItsDemo() {
        Otheractivity home = Device.launchHome();
        home.rvVideo.getChildAt(1).performClick();

        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getDataString().endsWith("/media/demo.mp4"));
    }

    @Test
    public void drawerItemsDoWhatTheySay() {
        Otheractivity home = Device.launchHome();
        click(home, R.id.img_action);
        // The drawer slides over time: 20 frames of 50 ms (1 s in all), each followed by
        // computeScroll to advance the slide, so it is fully open before the check.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home.drawerLayout.computeScroll();
        }
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Rate must open exactly this store URL, while share only needs its text to end with the
        // package id.
        String store = "market://details?id=" + home.getPackageName();
        assertTrue(chosen(click(home, R.id.ll_share)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        assertEquals(store, click(home, R.id.ll_rate).getDataString());
        assertEquals("feedback@mail.example", chosen(click(home, R.id.ll_feedback)).getData().getSchemeSpecificPart());
        assertEquals("https://policy.example/privacy.html", click(home, R.id.ll_privacy).getDataString());
        assertEquals(home.getString(R.string.upload_url), click(home, R.id.ll_upload).getDataString());
        assertEquals(MotabaActivity.class.getName(), click(home, R.id.ll_mycreation).getComponent().getClassName());
        // In this setup the update check starts no activity and answers with a toast instead.
        assertNull(click(home, R.id.check_update));
        assertEquals("Your app is UpToDate", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckOpensTheStoreOnlyForANewerVersionAndOnlyWhenSwitchedOn() {
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // A stored lastCount of 2 makes the check open the store listing. Writing lastPosition 0
        // then switches the check off, so the second launch neither opens the store nor shows a
        // toast.
        preferences.writeInt("lastCount", 2);
        Otheractivity home = Device.launchHome();
        assertEquals("market://details?id=" + home.getPackageName(), click(home, R.id.check_update).getDataString());

        preferences.writeInt("lastPosition", 0);
        home = Device.launchHome();
        assertNull(click(home, R.id.check_update));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
