// Replacement for the FFmpeg library (its served build carries only Android-device binaries, which
// can't run here). loadBinary installs Debian's ffmpeg in the app's files folder; execute runs it
// in the background and answers on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private final File binary;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FFmpeg(Context context) {
        binary = new File(context.getFilesDir(), "ffmpeg");
    }

    public static FFmpeg getInstance(Context context) {
        // Each call builds a new instance, so the one-command-at-a-time check in execute only
        // covers calls on the same object; the library's getInstance returns one shared instance.
        return new FFmpeg(context);
    }

    /** Links the machine's ffmpeg into the files folder; onFailure where the machine has none. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // This stub never throws FFmpegNotSupportedException; the library throws it on devices
        // whose CPU it does not support.
        handler.onStart();
        File system = findOnPath();
        try {
            if (system == null) {
                throw new IOException("no ffmpeg on PATH");
            }
            binary.getParentFile().mkdirs();
            Files.deleteIfExists(binary.toPath());
            Files.createSymbolicLink(binary.toPath(), system.toPath());
            handler.onSuccess();
        } catch (IOException e) {
            handler.onFailure();
        }
        handler.onFinish();
    }

    private static File findOnPath() {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                return file;
            }
        }
        return null;
    }

    /** Runs the installed ffmpeg with these arguments; one command at a time. */
    public void execute(String[] command, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        running = true;
        List<String> args = new ArrayList<>();
        args.add(binary.getAbsolutePath());
        args.addAll(Arrays.asList(command));
        handler.onStart();
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok;
            try {
                Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    String progress = line;
                    main.post(() -> handler.onProgress(progress));
                }
                ok = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                output.append(e);
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                running = false;
                if (success) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            });
        }).start();
    }
}
