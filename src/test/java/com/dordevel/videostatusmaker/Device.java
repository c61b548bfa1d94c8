/*
 * The helper every scenario starts with. prepare wipes and remakes the data and creations folders
 * on the emulated storage path, clears AppConstants' server settings so FatherActivity must set
 * them again, and starts the content server once, on the port from the data_path resource.
 * Robolectric doesn't build started activities by itself, so launchHome and start build each next
 * screen from the intent the previous one recorded. choosePhotos feeds a picker result back to
 * GuruActivity, and waitFor steps the main looper while background threads finish.
 */
package com.dordevel.videostatusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dordevel.videostatusmaker.settings.AppConstants;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's and the system's part for tests and the start example: external storage at
 * /storage/emulated/0 with the app's data folder, the content server stand-in, and the start of
 * each activity that the app asks for.
 */
final class Device {
    static final File STORAGE = new File("/storage/emulated/0");
    static final File DATA = new File(STORAGE, AppConstants.infoPath);
    static final File CREATIONS = new File(STORAGE, "LyricalVideoStatus");
    /**
     * The content server's media folder, relative to the working directory the tests run in.
     */
    static final File MEDIA = new File("stubs/contentserver/media");
    static final File PHOTO1 = new File("src/test/resources/photo1.jpg").getAbsoluteFile();
    static final File PHOTO2 = new File("src/test/resources/photo2.jpg").getAbsoluteFile();
    /**
     * Set after the first start attempt, so later prepare calls skip starting the server.
     */
    private static boolean serving;

    /** A fresh device: empty data and creations folders, no settings yet, the server up. */
    static void prepare() throws IOException {
        // Removes children first through delete below; the folders may not exist yet.
        delete(DATA);
        delete(CREATIONS);
        // DATA is the same folder as AppFiles.folder, which GuruActivity and the render write into
        // directly.
        if (!DATA.mkdirs()) {
            throw new IOException("can't make " + DATA);
        }
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // Cleared so that each test sees them set only by FatherActivity during launch.
        AppConstants.dataPath = null;
        AppConstants.dataDirectory = null;
        if (!serving) {
            String dataPath = RuntimeEnvironment.getApplication().getString(R.string.data_path);
            try {
                // The server listens on the port in data_path, so the app's own base URL reaches
                // it.
                ContentServer.start(Uri.parse(dataPath).getPort());
            } catch (BindException alreadyServing) {
                // another class loader of this JVM started it
            }
            serving = true;
        }
    }

    /**
     * Depth first, because a folder can only be deleted once it is empty. listFiles is null for
     * plain files and missing paths, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** The launcher starts the app as Android's would; the home screen it opens is built and loaded. */
    static Otheractivity launchHome() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, the same one Android would send.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FatherActivity father = Robolectric.buildActivity(FatherActivity.class, launcher).setup().get();
        // FatherActivity has already finished; its recorded start of Otheractivity is what builds
        // the home screen.
        Otheractivity home = start(father, Otheractivity.class);
        // Returns only once the home screen's progress dialog is hidden.
        waitFor(() -> !home.progressDialog.isShowing());
        return home;
    }

    /** Builds the activity that `from` started last (the newest comes first), which must be of this class. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        // Takes the newest recorded intent off the list, so each call checks the next older start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent, or an intent for another class, fails the test and names what was started
        // instead.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The photo step with these photos chosen in the picker; answers what it starts next. */
    static GuruActivity choosePhotos(File... photos) {
        GuruActivity guru = Robolectric.buildActivity(GuruActivity.class).setup().get();
        // The picker request is read so it can be answered. The plain started list is drained as
        // well, so a later start() sees only what GuruActivity starts after the result.
        ShadowActivity.IntentForResult pick = shadowOf(guru).getNextStartedActivityForResult();
        shadowOf(guru).getNextStartedActivity();
        Intent chosen = null;
        for (File photo : photos) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            // The first photo creates the ClipData and later ones are added to it, so the result
            // carries all photos in order.
            if (chosen == null) {
                chosen = new Intent();
                chosen.setClipData(new ClipData("photos", new String[]{"image/*"}, item));
            } else {
                chosen.getClipData().addItem(item);
            }
        }
        // With no photos this sends RESULT_CANCELED and null data, the cancelled-picker path.
        shadowOf(guru).receiveResult(pick.intent, chosen == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, chosen);
        return guru;
    }

    /** Runs the main thread until done holds, while background work goes on. */
    static void waitFor(BooleanSupplier done) {
        // A 60-second limit turns a hung background job into a test failure.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor runs posted main-thread work and advances the clock, while the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last 100 ms runs whatever the final step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
