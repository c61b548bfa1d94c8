/*
 * Tests BrotherActivity rendering the chosen photos with the template clip in two phases, together
 * with the appImageServicemusic service and the AppFiles work files. The main test copies the clip
 * and overlay into AppFiles, starts the render from Device.choosePhotos, and runs the service from
 * the intent the activity sent. It then records the progress labels until the activity finishes,
 * and checks the KakaActivity result and its length with the machine's ffprobe. The other tests
 * cover a failing encode and the back dialog, using makeWorkFiles and workFilesExist to see
 * whether the three work files are kept or removed.
 */
package com.dordevel.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dordevel.videostatusmaker.ssaa.appImageServicemusic;
import com.dordevel.videostatusmaker.ssaa.util.AppFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/** Render the chosen photos under the template clip, and leave a render. */
@RunWith(RobolectricTestRunner.class)
public class RenderTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // The app was launched: its settings are in place.
        shadowOf(Robolectric.buildActivity(FatherActivity.class).setup().get()).getNextStartedActivity();
    }

    /**
     * Writes a one-byte file at each of the three paths, replacing any earlier content; this is
     * enough for exists checks.
     */
    private static void makeWorkFiles() throws Exception {
        for (File file : new File[]{AppFiles.workFile, AppFiles.scratchFile, AppFiles.cacheFile}) {
            Files.write(file.toPath(), new byte[]{1});
        }
    }

    private static boolean workFilesExist() {
        // True if even one file remains, so assertFalse on it proves that all three are gone.
        return AppFiles.workFile.exists() || AppFiles.scratchFile.exists() || AppFiles.cacheFile.exists();
    }

    @Test
    public void renderGoesThroughBothPhasesAndOpensThePlayableResult() throws Exception {
        Files.copy(new File(Device.MEDIA, "template.mp4").toPath(), AppFiles.overlayInputFile.toPath());
        Files.copy(new File(Device.MEDIA, "overlay.png").toPath(), AppFiles.overlayImageFile.toPath());
        // Because one byte is already there, waiting for a length above 1 waits for new output
        // rather than this leftover.
        Files.write(AppFiles.overlayOutputFile.toPath(), new byte[]{1}); // left by an earlier failed render
        BrotherActivity render = Device.start(Device.choosePhotos(Device.PHOTO1, Device.PHOTO2), BrotherActivity.class);
        Device.waitFor(() -> AppFiles.overlayOutputFile.length() > 1);
        // The activity hands the second phase to the service, and the intent it sent names the
        // theme Shine.
        Intent service = shadowOf(render).getNextStartedService();
        assertEquals("Shine", service.getStringExtra("selected_theme"));

        // Robolectric does not run services that an activity starts, so the service is created and
        // started by hand from that intent.
        Robolectric.buildService(appImageServicemusic.class, service).create().startCommand(0, 1);
        assertTrue(DadaApp.isRendering);
        Set<String> seen = new HashSet<>();
        // Collects every title and percentage pair seen while polling, until the activity
        // finishes.
        Device.waitFor(() -> {
            seen.add(render.txtTitProcess.getText() + " " + render.txtProgress.getText());
            return render.isFinishing();
        });

        // Each phase must show at least one percentage from 1 to 99, for example "(1/2) 45%";
        // seeing only 0% or 100% fails.
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.matches(".*\\(1/2\\) [1-9]\\d?%")));
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.matches(".*\\(2/2\\) [1-9]\\d?%")));
        assertFalse(DadaApp.isRendering);
        KakaActivity player = Device.start(render, KakaActivity.class);
        String path = player.getIntent().getStringExtra("url");
        // The output is named VideoStatus_ followed by digits, under LyricalVideoStatus on
        // external storage.
        assertTrue(path, path.matches("/storage/emulated/0/LyricalVideoStatus/VideoStatus_\\d+\\.mp4"));
        assertEquals(path, shadowOf(player.videoView).getVideoPath());
        // ffprobe prints only the duration in seconds, for example 3.000000, which must be within
        // 0.2 of 3.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        assertEquals(3.0, Double.parseDouble(new Scanner(probe.getInputStream()).next()), 0.2);
        assertFalse(workFilesExist());
    }

    @Test
    public void aFailingEncodeShowsItsToastAndKeepsTheWorkFiles() throws Exception {
        BrotherActivity render = Robolectric.buildActivity(BrotherActivity.class).setup().get();
        makeWorkFiles();
        // ffmpeg that reports a time it doesn't have yet, then fails
        File ffmpeg = new File(render.getFilesDir(), "ffmpeg");
        // Removes anything already there, such as a symbolic link left by FFmpeg.loadBinary, so
        // Files.write creates a new file instead of writing through the link into the linked
        // binary.
        ffmpeg.delete();
        // The script prints one progress-shaped line with time=N/A and then exits 1, so execute
        // reports onFailure.
        Files.write(ffmpeg.toPath(), "#!/bin/sh\necho 'frame=0 size=N/A time=N/A bitrate=N/A'\nexit 1\n".getBytes());
        ffmpeg.setExecutable(true);
        // Starts the encode stage directly, with an input path that does not exist.
        render.onProgressFinish(new File(Device.DATA, "missing.mp4").getPath());

        Device.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppFiles.workFile.exists() && AppFiles.scratchFile.exists() && AppFiles.cacheFile.exists());
        assertNull(shadowOf(render).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstThenKeepsGoingOrDiscardsTheWorkAndLeaves() throws Exception {
        BrotherActivity render = Robolectric.buildActivity(BrotherActivity.class).setup().get();
        makeWorkFiles();

        // The first back press opens a dialog; clicking txt_exit only dismisses it and leaves the
        // render and its files in place.
        render.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(render.isFinishing());
        assertTrue(AppFiles.workFile.exists() && AppFiles.scratchFile.exists() && AppFiles.cacheFile.exists());

        render.onBackPressed();
        // Clicking txt_rate on the second dialog finishes the activity and deletes all three work
        // files.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_rate).performClick();
        assertTrue(render.isFinishing());
        assertFalse(workFilesExist());
    }
}
