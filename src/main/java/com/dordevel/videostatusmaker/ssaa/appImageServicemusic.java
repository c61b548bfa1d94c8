/*
 * onStartCommand takes a snapshot of DadaApp's jobs, sets DadaApp.isRendering, and runs render on
 * a new thread so the main thread stays free. render writes an ffmpeg filter graph to
 * AppFiles.workFile, then runs ffmpeg with one looping still-image input per photo and turns each
 * time= line of its output into a percentage of SECONDS. Every report and the final result are
 * posted to the main Handler, which looks up the callback again each time, so a screen that
 * registers or leaves during the render is followed. When the thread ends, isRendering is cleared
 * and the service stops for this start id.
 */
package com.dordevel.videostatusmaker.ssaa;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.dordevel.videostatusmaker.DadaApp;
import com.dordevel.videostatusmaker.ssaa.util.AppFiles;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Render phase 1: turns the jobs' photos into one video with the selected theme's look, by running
 * the app's ffmpeg executable in the background. It reports through DadaApp.getProgressCallback()
 * on the main thread and stops itself when done.
 */
public class appImageServicemusic extends Service {
    /** The video's length, which the photos share equally and phase 2's progress counts on. */
    private static final float SECONDS = 30;
    /**
     * Matches ffmpeg's progress field: for example, time=00:00:12.50 gives the groups 00, 00 and
     * 12.50.
     */
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):([\\d.]+)");
    /**
     * Callbacks and Toast have to run on the main thread, so the render thread posts them through
     * this Handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // valueOf throws IllegalArgumentException for a name that isn't a Theme constant, and
        // NullPointerException when the extra is missing.
        Theme theme = Theme.valueOf(intent.getStringExtra("selected_theme"));
        // Copied, so the render works on a fixed list even if DadaApp's jobs change while it runs.
        List<ProcessingJob> jobs = new ArrayList<>(DadaApp.getInstance().getJobs());
        // Set on the main thread before the thread starts and cleared only in the posted block, so
        // it stays true for the whole render, whether it fails or not.
        DadaApp.isRendering = true;
        new Thread(() -> {
            boolean done = render(jobs, theme);
            main.post(() -> {
                DadaApp.isRendering = false;
                ProgressCallback callback = DadaApp.getInstance().getProgressCallback();
                if (!done) {
                    // A failure shows a toast even when no callback is registered; a success with
                    // no callback is silent.
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (callback != null) {
                    // 100 is above 50, so listeners treat phase 1 as done before they receive the
                    // path.
                    callback.onPhaseProgress(100);
                    callback.onProgressFinish(AppFiles.scratchFile.getAbsolutePath());
                }
                // stopSelf(startId) stops the service only if no later start request has come in
                // meanwhile.
                stopSelf(startId);
            });
        }).start();
        // With START_NOT_STICKY, a render whose process is killed is not restarted with a null
        // intent; that render is simply lost.
        return START_NOT_STICKY;
    }

    private boolean render(List<ProcessingJob> jobs, Theme theme) {
        // No jobs would mean no inputs and a concat of zero, so this returns false without running
        // ffmpeg.
        if (jobs.isEmpty()) {
            return false;
        }
        int width = DadaApp.videoWidth, height = DadaApp.videoHeight;
        List<String> command = new ArrayList<>();
        // -y lets ffmpeg overwrite the scratch.mp4 left by an earlier render without prompting.
        Collections.addAll(command, AppFiles.getExecutablePath(this), "-y");
        StringBuilder graph = new StringBuilder();
        StringBuilder parts = new StringBuilder();
        for (int i = 0; i < jobs.size(); i++) {
            // Each photo is looped as a still at 30 frames per second for an equal share of
            // SECONDS. With 3 photos, -t is 10.0, and the three clips add up to 30 seconds.
            Collections.addAll(command, "-loop", "1", "-framerate", "30", "-t", String.valueOf(SECONDS / jobs.size()), "-i", jobs.get(i).path);
            // For input i: scale to fit inside width by height while keeping the aspect ratio, pad
            // the rest equally on both sides, set square pixels, and label the result [vi]. For
            // example, a 1000x500 photo into 720x1280 becomes 720x360, padded by 460 above and 460
            // below.
            graph.append(String.format(Locale.US, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1[v%d];", i, width, height, width, height, i));
            parts.append("[v").append(i).append(']');
        }
        // All labels feed one concat in job order, followed by the theme filter and yuv420p. With
        // 2 jobs the tail reads [v0][v1]concat=n=2:v=1:a=0, then the filter, then format=yuv420p.
        graph.append(parts).append("concat=n=").append(jobs.size()).append(":v=1:a=0,").append(theme.filter).append(",format=yuv420p");
        // -filter_complex_script makes ffmpeg read the graph from workFile, so the argument list
        // doesn't grow with the graph; the output uses the mpeg4 codec at quality 3.
        Collections.addAll(command, "-filter_complex_script", AppFiles.workFile.getAbsolutePath(), "-c:v", "mpeg4", "-q:v", "3", AppFiles.scratchFile.getAbsolutePath());
        try {
            // Written and closed before ffmpeg starts, because ffmpeg reads the file at startup.
            try (Writer writer = new FileWriter(AppFiles.workFile)) {
                writer.write(graph.toString());
            }
            // ffmpeg writes its progress to stderr. Merging stderr into stdout lets one reader see
            // the time= lines and keeps a full stderr pipe from blocking the process.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Nothing is sent to ffmpeg's stdin, so it is closed at once.
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    // For example, time=00:01:05.5 gives 0*3600 + 1*60 + 5.5 = 65.5 seconds.
                    float seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60 + Float.parseFloat(time.group(3));
                    // Capped at 100: 15 seconds of 30 gives 50, and 31 seconds gives 100.
                    float progress = Math.min(100, seconds / SECONDS * 100);
                    // progress is effectively final, so each posted report keeps its own value.
                    main.post(() -> {
                        ProgressCallback callback = DadaApp.getInstance().getProgressCallback();
                        if (callback != null) {
                            callback.updateProgress(progress);
                        }
                    });
                }
            }
            // Only exit code 0 counts as success. Reading the output to its end first keeps
            // waitFor from hanging on a full pipe.
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }
}
