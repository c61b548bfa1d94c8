package com.dordevel.videostatusmaker.listeners;

import android.widget.LinearLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

/**
 * Passes a template's clip and overlay URLs with the progress indicator and bar views tied to them.
 */
public interface DownloadCallback {
    void onDownload(String videoUrl, String overlayUrl, CircularProgressIndicator progress, LinearLayout downloadBar);
}
