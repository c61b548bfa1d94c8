/*
 * Drives My creations through the real launch path. Device prepares empty folders, two copies of
 * the server's demo clip are saved as creations, the home screen is launched, its my-creation
 * control is clicked, and the MotabaActivity it starts is built. The tests then click rows and
 * their share and delete buttons, and check the started intents, the files on disk and which view
 * is visible.
 */
package com.dordevel.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** My creations lists the saved videos; play, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * Only named in setUp; open() writes them, so the empty-view test finds no files.
     */
    private File first, second;

    @Before
    public void setUp() throws Exception {
        // Clears the data and creations folders, so no file survives from another test.
        Device.prepare();
        Device.CREATIONS.mkdirs();
        first = new File(Device.CREATIONS, "VideoStatus_1.mp4");
        second = new File(Device.CREATIONS, "VideoStatus_2.mp4");
    }

    private MotabaActivity open() throws Exception {
        // Files.copy fails if the target already exists, which the cleared folder from setUp rules
        // out.
        for (File video : new File[]{first, second}) {
            Files.copy(new File(Device.MEDIA, "demo.mp4").toPath(), video.toPath());
        }
        Otheractivity home = Device.launchHome();
        // The click only records the intent. Device.start then builds MotabaActivity from it, and
        // fails if some other screen was started.
        home.findViewById(R.id.ll_mycreation).performClick();
        return Device.start(home, MotabaActivity.class);
    }

    private static Intent chosen(MotabaActivity screen) {
        // Play and share both go through a chooser, and the real intent is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void delete(MotabaActivity screen, int row, int button) {
        // Rows are the RecyclerView's children in list order, so row 0 is the first video shown.
        screen.savedList.getChildAt(row).findViewById(R.id.imgDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper runs anything the click posted before the assertions check the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedVideosAreListedByNameAndPlayAndShareThroughAChooser() throws Exception {
        MotabaActivity screen = open();
        // Two children means both files were listed and laid out, and their order checks the name
        // sort.
        assertEquals(2, screen.savedList.getChildCount());
        assertEquals("VideoStatus_1.mp4", ((TextView) screen.savedList.getChildAt(0).findViewById(R.id.img_size)).getText().toString());
        assertEquals("VideoStatus_2.mp4", ((TextView) screen.savedList.getChildAt(1).findViewById(R.id.img_size)).getText().toString());

        screen.savedList.getChildAt(1).performClick();
        Intent play = chosen(screen);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The play intent's data is the file's plain path, not a content URI.
        assertEquals(second.getPath(), play.getDataString());

        screen.savedList.getChildAt(0).findViewById(R.id.imgShare).performClick();
        Intent share = chosen(screen);
        assertEquals("video/*", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing uses a content URI from the app's file provider under creations, not the file
        // path.
        assertEquals("content://com.dordevel.videostatusmaker.provider/creations/VideoStatus_1.mp4", shared.toString());
    }

    @Test
    public void deleteAsksFirstAndTheLastDeletedShowsTheEmptyView() throws Exception {
        MotabaActivity screen = open();
        // The negative button has to leave both the file and its row in place.
        delete(screen, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        assertEquals(2, screen.savedList.getChildCount());

        delete(screen, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, screen.savedList.getChildCount());
        // With one video left, the list is still shown.
        assertEquals(View.VISIBLE, screen.savedList.getVisibility());

        delete(screen, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        // Deleting the last video switches to the empty view without reopening the screen.
        assertEquals(View.GONE, screen.savedList.getVisibility());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void withNothingSavedTheEmptyViewShows() {
        // setUp leaves the creations folder empty, so nothing is listed.
        MotabaActivity screen = Robolectric.buildActivity(MotabaActivity.class).setup().get();

        assertEquals(View.GONE, screen.savedList.getVisibility());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
