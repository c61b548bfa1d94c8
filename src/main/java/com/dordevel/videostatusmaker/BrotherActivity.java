/*
 * Drives the two-stage render screen: it shows progress while a background service builds the
 * video, then lays a colour-keyed clip over that result with FFmpeg and opens the finished file.
 * onCreate loads the FFmpeg binary, registers this activity as the app-wide ProgressCallback and
 * starts appImageServicemusic with the saved theme. Progress reported through that callback
 * reaches updateProgress and onPhaseProgress. onProgressFinish receives the intermediate video
 * path and starts the second FFmpeg job. That job's progress drives the same bar, and on success
 * it deletes the AppFiles scratch files and opens KakaActivity with the output path.
 */
package com.dordevel.videostatusmaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dordevel.videostatusmaker.settings.AppConstants;
import com.dordevel.videostatusmaker.ssaa.ProgressCallback;
import com.dordevel.videostatusmaker.ssaa.appImageServicemusic;
import com.dordevel.videostatusmaker.ssaa.util.AppFiles;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

public class BrotherActivity extends BaseActivity implements ProgressCallback {
    LottieAnimationView animationView;
    TextView txtTitProcess;
    ImageView imgRender;
    TextView txtProName;
    TextView txtProgress;
    NumberProgressBar proNum;

    FFmpeg ffmpeg;
    private boolean redirectToCreations = false;
    private DadaApp app;

    /**
     * Set by onProgressFinish before the FFmpeg job starts, and read in that job's success handler
     * as the "url" extra for KakaActivity.
     */
    private String outPutPath;
    private AdView adView;

    /**
     * Loads the FFmpeg binary asynchronously. A failed load or an unsupported device shows the
     * non-cancelable dialog whose OK button finishes this screen, while a successful load changes
     * nothing here.
     */
    private void loadFfmpeg() {

        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onSuccess() {
                    super.onSuccess();

                }

                @Override
                public void onFailure() {
                    showUnsupportedDialog();
                }

            });

        } catch (FFmpegNotSupportedException e) {
            showUnsupportedDialog();
        }
    }

    private void showUnsupportedDialog() {
        new AlertDialog.Builder(BrotherActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Not supported...!")
                .setMessage("Device not supported")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();

    }

    /**
     * Runs the job asynchronously. If another FFmpeg command is still running, the exception is
     * swallowed and this job never starts, so none of its handlers fire.
     */
    private void runFfmpegCommand(String[] command) {

        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFailure(String message) {
                    // A failure only shows a toast; the screen stays open and the scratch files
                    // are kept.
                    Toast.makeText(app, "Something went wrong", Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onSuccess(String message) {
                    // Scratch files are removed first. The isFinishing check stops a KakaActivity
                    // launch if the screen is already finishing, for example after leaving through
                    // the exit dialog.
                    AppFiles.workFile.delete();
                    AppFiles.scratchFile.delete();
                    AppFiles.cacheFile.delete();

                    if (!isFinishing()) {
                        Intent intent = new Intent(BrotherActivity.this, KakaActivity.class);
                        intent.putExtra("url", outPutPath);
                        startActivity(intent);
                        finish();
                    }

                }

                @Override
                public void onProgress(String message) {
                    // Only progress lines that contain both "time=" and " bitrate", with text
                    // between them, are parsed; other output lines leave the bar unchanged.
                    int startSub = message.indexOf("time=");
                    int endOfLine = message.indexOf(" bitrate");


                    if (!(startSub == -1 || endOfLine == -1)) {
                        String time = message.substring(startSub + 5, endOfLine);
                        if (!time.isEmpty()) {

                            Pattern p = Pattern.compile("(?<=time=)[\\d:.]+");
                            Scanner scan = new Scanner(message);
                            String timeWord = scan.findWithinHorizon(p, 0);
                            if (timeWord != null) {
                                String[] t = timeWord.split(":");
                                // Elapsed time is taken as a share of a fixed 30 seconds:
                                // time=00:00:12.00 gives (0*3600 + 0*60 + 12.0) / 30 * 100 = 40,
                                // shown as 40%.
                                float percentage = (Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Float.parseFloat(t[2])) / 30 * 100;
                                // Times past 30 seconds give more than 100, so the display is
                                // capped at 100%.
                                if (percentage <= 100) {
                                    txtProgress.setText(String.valueOf((int) percentage) + "%");
                                    proNum.setProgress((int) percentage);
                                } else if (percentage > 100) {
                                    txtProgress.setText(String.valueOf(100) + "%");
                                    proNum.setProgress(100);
                                }
                            }

                        }
                    }

                }

                @Override
                public void onStart() {
                    txtProgress.setText("0%");
                    proNum.setProgress(0);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // do nothing for now
        }
    }


    private void initAds() {

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }

    /**
     * Back presses open this dialog instead of leaving. The txt_exit view only closes the dialog
     * and returns to the progress screen, while the txt_rate view deletes the scratch files and
     * finishes the screen.
     */
    private void showExitDialog() {


        final Dialog dialog = new Dialog(BrotherActivity.this);

        LayoutInflater layoutInflater = LayoutInflater.from(BrotherActivity.this);
        View view = layoutInflater.inflate(R.layout.dialog_video_back, null);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        TextView txtExit = view.findViewById(R.id.txt_exit);
        TextView txtRate = view.findViewById(R.id.txt_rate);
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFiles.workFile.delete();
                AppFiles.scratchFile.delete();
                AppFiles.cacheFile.delete();
                dialog.dismiss();
                finish();
            }
        });

        // Replaces the default dialog background behind the inflated layout; getWindow can return
        // null, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();


    }


    @Override
    public void updateProgress(float progress) {

        txtProgress.setText((int) progress + "%");
        proNum.setProgress((int) progress);
    }

    /**
     * A value above 50 switches the labels, image and bar to stage 2 and resets the bar to 0%. Any
     * value of 50 or less fills the bar to 100% instead.
     */
    @Override
    public void onPhaseProgress(float progress) {

        if (progress > 50) {
            txtTitProcess.setText("Process Running...(2/2)");
            txtProName.setText("Video Effect Applying");
            com.bumptech.glide.Glide.with(BrotherActivity.this)
                    .load(getResources().getDrawable(R.drawable.ic_third)).into(imgRender);

            txtProgress.setText("0%");
            proNum.setProgress(0);
        } else {

            txtProgress.setText("100%");
            proNum.setProgress(100);

        }
    }

    /**
     * temp is the intermediate video. The output file goes to a folder named by
     * R.string.folder_name_two under /storage/emulated/0, named dataDirectory, an underscore and
     * the current millisecond time, so separate renders get distinct names.
     */
    @Override
    public void onProgressFinish(String temp) {


        String videoName = "createvideosource.mp4";

        // The clip laid over the video is read from this fixed path under AppConstants.infoPath.
        String watermarkPath = "/storage/emulated/0/" + AppConstants.infoPath + "/" + videoName;


        String outputFolderName = getResources().getString(R.string.folder_name_two);


        String fileName = AppConstants.dataDirectory + "_" + System.currentTimeMillis() + ".mp4";

        outPutPath = "/storage/emulated/0/" + outputFolderName + "/" + fileName;

        // mkdir creates only the last folder level, and its result is ignored.
        File createPath = new File("/storage/emulated/0/" + outputFolderName);
        if (!createPath.exists()) {
            createPath.mkdir();
        }


        Log.e("myvideomaking_videopath", "onProgressFinish: " + temp);

        // Key out black from the watermark clip and lay it over the rendered video
        String[] command = new String[]{"-y", "-i", temp, "-i", watermarkPath, "-filter_complex", "[1:v]colorkey=0x000000:0.3:0.2[ckout];[0:v][ckout]overlay[out]", "-r", "30", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", "-crf", "30", "-map", "[out]", "-map", "1:a?", "-vcodec", "mpeg4", "-q:v", "1", "-strict", "experimental", "-shortest", outPutPath};


        // In the command, -map 1:a? takes the overlay clip's audio only if it has any, and
        // -shortest stops output at the shorter input. The job's onStart then resets the bar to
        // 0%.
        runFfmpegCommand(command);


    }

    @Override
    public void finish() {

        super.finish();

    }

    /**
     * Back never leaves directly; leaving happens only through the exit dialog's txt_rate choice.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garage_activity);
        //Butterknife to find View

        ButterKnife.bind(this);
        initAds();


        //ffmpeg init
        ffmpeg = FFmpeg.getInstance(this);

        //loading ffmpeg
        loadFfmpeg();

        // The app singleton is shared with the render service. Registering here, clearing its temp
        // file list and resetting isRendering prepare a fresh render before the service starts at
        // the end of onCreate.
        app = DadaApp.getInstance();
        app.setProgressCallback(this);
        app.tempFiles.clear();
        app.isRendering = false;

        // These writes need the view fields that ButterKnife.bind filled above.
        txtTitProcess.setText("Process Running...(1/2)");
        txtProName.setText("Photo Effect Applying");
        if (!isFinishing()) {
            com.bumptech.glide.Glide.with(BrotherActivity.this)
                    .load(getResources().getDrawable(R.drawable.ic_second)).into(imgRender);
        }


        txtProgress.setText("0%");
        proNum.setProgress(0);


        // Puts the AppFiles overlay image onto the overlay input at the top-right, 5 pixels in
        // from the right and top edges, using the executable from AppFiles.getExecutablePath.
        String[] command = new String[]{AppFiles.getExecutablePath(this), "-y", "-i", AppFiles.overlayInputFile.getAbsolutePath(), "-i", AppFiles.overlayImageFile.getAbsolutePath(), "-filter_complex", "overlay=main_w-overlay_w-5:5", AppFiles.overlayOutputFile.getAbsolutePath()};


        try {
            // exec starts the process and returns at once. Its exit status and output are never
            // read, and the service below starts without waiting for it.
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The service gets the theme name saved in SharedPreferences, under the selected_theme
        // extra.
        final Intent service = new Intent(getApplicationContext(), appImageServicemusic.class);
        service.putExtra("selected_theme", app.getSavedTheme());
        startService(service);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Clears the app's reference so the app no longer holds this destroyed activity; onResume
        // registers it again on each resume.
        app.setProgressCallback(null);

    }

    @Override
    protected void onPause() {
        // The ad view is paused before super.onPause and resumed after super.onResume.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume so the service's progress calls reach this screen. The app
        // keeps the reference until another one replaces it or this screen is destroyed.
        app.setProgressCallback(this);
        if (redirectToCreations) {
            startActivity(new Intent(this, MotabaActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        if (adView != null) {
            adView.resume();
        }
    }
}
