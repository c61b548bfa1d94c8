/*
 * Fixes every path a render uses as static files in one folder, so the photo step, the service and
 * the overlay step agree on names without passing them around. The folder path is built once, when
 * the class loads, from AppConstants.infoPath, so that value must be set before AppFiles is first
 * touched. overlayOutputFile is the same File object as cacheFile, so writing one overwrites the
 * other.
 */
package com.dordevel.videostatusmaker.ssaa.util;

import android.content.Context;

import com.dordevel.videostatusmaker.settings.AppConstants;

import java.io.File;

/**
 * Files of a render, in the app's data folder on primary external storage.
 */
public class AppFiles {
    public static final File folder = new File("/storage/emulated/0/" + AppConstants.infoPath);
    /** Phase 1's filter graph. */
    public static final File workFile = new File(folder, "work.txt");
    /** Phase 1's video. */
    public static final File scratchFile = new File(folder, "scratch.mp4");
    /** The corner overlay's output. */
    public static final File cacheFile = new File(folder, "cache.mp4");
    /** The downloaded template clip and overlay image. */
    public static final File overlayInputFile = new File(folder, "createvideosource.mp4");
    public static final File overlayImageFile = new File(folder, "overlay.png");
    public static final File overlayOutputFile = cacheFile;

    /** Where the app's ffmpeg executable is installed. */
    public static String getExecutablePath(Context context) {
        // Only builds the path; it doesn't check that the file exists or can be run.
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }
}
