/*
 * Holds process-wide state in a static singleton that onCreate sets: the job list, temp file
 * paths, render flags, video size and the current ProgressCallback that screens register and
 * clear. Startup also sets up the data store, the ad and analytics SDKs and push notifications. It
 * also starts loading the FFmpeg binary, with handlers that ignore the result.
 */
package com.dordevel.videostatusmaker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.dordevel.videostatusmaker.notifications.NotificationOpenHandler;
import com.dordevel.videostatusmaker.ssaa.ProcessingJob;
import com.dordevel.videostatusmaker.ssaa.ProgressCallback;
import com.dordevel.videostatusmaker.ssaa.Theme;
import com.dordevel.videostatusmaker.ssaa.util.CommandListener;
import com.dordevel.videostatusmaker.ssaa.util.DataStore;
import com.dordevel.videostatusmaker.ssaa.util.errors.SetupException;

import java.util.ArrayList;

public class DadaApp extends Application {

    /**
     * Null until onCreate runs; getInstance returns it without any check.
     */
    private static DadaApp instance;
    private final ArrayList<ProcessingJob> jobs = new ArrayList<>();
    public boolean isInitialized = false;
    public int maxConcurrentJobs = Integer.MAX_VALUE;
    public static int videoWidth = 720, videoHeight = 1280;
    public static boolean isRendering;
    public static boolean isPremium;
    private float scaleFactor = 3.3f;
    private ProgressCallback progressCallback;
    public Theme theme = Theme.Shine;
    public ArrayList<String> tempFiles = new ArrayList<>();

    public static DadaApp getInstance() {
        return instance;
    }

    /**
     * A SetupException from the data store is dropped, so startup carries on without it.
     */
    private void initDataStore() {
        try {
            setupDataStore();
        } catch (SetupException e) {
            return;
        }
    }

    private void setupDataStore() throws SetupException {
        DataStore.getInstance(this).init(new NoOpListener());
    }

    /**
     * Empties both lists in place, so any holder of the same list objects sees them empty.
     * resetTempFiles swaps in a new list instead.
     */
    public void clearCaches() {
        tempFiles.clear();
        getJobs().clear();
        System.gc();
    }

    /**
     * Adding the same job twice stores it twice and raises its useCount by two.
     */
    public void addJob(ProcessingJob job) {
        jobs.add(job);
        job.useCount++;
    }

    public void setProgressCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex as soon as the base context is attached, which happens before
        // onCreate.
        androidx.multidex.MultiDex.install(this);

    }

    /**
     * Reads current_theme from the private "theme" preferences and falls back to the name of
     * Theme.Shine.
     */
    public String getSavedTheme() {
        final SharedPreferences sharedPreferences = getSharedPreferences("theme", Context.MODE_PRIVATE);
        return sharedPreferences.getString("current_theme", Theme.Shine.toString());
    }


    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public ArrayList<ProcessingJob> getJobs() {
        return jobs;
    }


    /**
     * Unlike clearCaches, any earlier holder of the old list keeps its contents.
     */
    public void resetTempFiles() {
        tempFiles = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so getInstance works for everything started after this line.
        instance = this;
        initDataStore();
        // Ad networks and analytics
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        FirebaseAnalytics.getInstance(this);

        // Only starts loading the shared FFmpeg binary. Success and failure are both ignored, and
        // BrotherActivity loads it again with its own failure dialog.
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onFinish() {
                    // do nothing for now
                }

                @Override
                public void onSuccess() {
                    // do nothing for now
                }

                @Override
                public void onFailure() {

                }

            });
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }


        // In-focus pushes are shown as notifications, and the builder's a method receives a
        // NotificationOpenHandler for this app before init.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(new NotificationOpenHandler(this));
        builder.init();


    }


    /**
     * Empty CommandListener passed to the data store init; every callback is ignored.
     */
    class NoOpListener implements CommandListener {
        @Override
        public void onStarted() {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onError(String reason) {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onOutput(String output) {

        }
    }

}
