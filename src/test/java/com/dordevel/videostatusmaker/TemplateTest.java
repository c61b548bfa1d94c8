/*
 * Tests the template step. From a home screen card it downloads the overlay and the clip into
 * Device.DATA while the card's bar and ring show progress. It also checks that
 * Otheractivity.downloadOverlay fails cleanly when either file is missing. Last, GuruActivity must
 * turn the chosen photos into DadaApp's job list. assertSameFile compares whole files byte for
 * byte.
 */
package com.dordevel.videostatusmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.dordevel.videostatusmaker.settings.AppConstants;
import com.dordevel.videostatusmaker.ssaa.ProcessingJob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Download a template, then choose the photos for it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    private static void assertSameFile(File expected, File actual) throws Exception {
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }

    @Test
    public void downloadFetchesTheOverlayThenTheClipAndOpensThePhotoStep() throws Exception {
        Otheractivity home = Device.launchHome();
        View card = home.rvVideo.getChildAt(0);
        LinearLayout bar = card.findViewById(R.id.ll_download);
        CircularProgressIndicator indicator = card.findViewById(R.id.progress_download);
        // Tapping txt_download shows the card's ll_download bar at once; the bar hides when both
        // downloads have ended.
        card.findViewById(R.id.txt_download).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        Device.waitFor(() -> bar.getVisibility() == View.GONE);
        Device.start(home, GuruActivity.class);
        // The ring must end at exactly 100, since the tolerance is 0.
        assertEquals(100, indicator.getProgress(), 0);
        assertSameFile(new File(Device.MEDIA, "overlay.png"), new File(Device.DATA, "overlay.png"));
        // The clip is saved as createvideosource.mp4, while the overlay keeps its own name.
        assertSameFile(new File(Device.MEDIA, "template.mp4"), new File(Device.DATA, "createvideosource.mp4"));
    }

    @Test
    public void aFailedDownloadHidesTheBarSaysSoAndOpensNothing() {
        Otheractivity home = Device.launchHome();
        String media = AppConstants.dataPath.replace("api/", "media/");
        // Two cases: first a good clip with a missing overlay, then a missing clip with a good
        // overlay; each must fail.
        for (String[] urls : new String[][]{{media + "template.mp4", media + "missing.png"}, {media + "missing.mp4", media + "overlay.png"}}) {
            // Reset so that the toast read below belongs to this case alone.
            ShadowToast.reset();
            // A fresh bar and ring for each case, not attached to any card.
            LinearLayout bar = new LinearLayout(home);
            home.downloadOverlay(urls[0], urls[1], new CircularProgressIndicator(home, null), bar);

            Device.waitFor(() -> bar.getVisibility() == View.GONE);
            assertEquals("Download failed, please try again", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void chosenPhotosBecomeTheOnlyJobsAndTheRenderOpens() throws Exception {
        // A leftover job that must be dropped: afterwards the list holds exactly the two chosen
        // photos.
        DadaApp.getInstance().addJob(new ProcessingJob("left from an earlier render"));
        GuruActivity guru = Device.choosePhotos(Device.PHOTO1, Device.PHOTO2);

        List<ProcessingJob> jobs = DadaApp.getInstance().getJobs();
        assertEquals(2, jobs.size());
        assertSameFile(Device.PHOTO1, new File(jobs.get(0).path));
        assertSameFile(Device.PHOTO2, new File(jobs.get(1).path));
        // The photos are copied under Device.DATA, not used where they lie.
        assertTrue(jobs.get(0).path.startsWith(Device.DATA.getPath()));
        assertEquals(1, jobs.get(1).useCount);
        Device.start(guru, BrotherActivity.class);
    }

    @Test
    public void choosingNoPhotoShowsAMessageAndOpensNothing() {
        // Chooses no photos at all.
        GuruActivity guru = Device.choosePhotos();

        assertEquals("Please choose your photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guru).getNextStartedActivity());
        assertTrue(guru.isFinishing());
    }
}
