// Replacement for the FFmpeg library (see FFmpeg): the answers to execute.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    /** One line of ffmpeg's output. */
    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
