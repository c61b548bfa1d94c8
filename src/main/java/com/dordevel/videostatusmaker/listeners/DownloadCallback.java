package com.dordevel.videostatusmaker.listeners;

import android.widget.LinearLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

/**
 * Passes the download target along with the progress indicator and bar views tied to it.
 */
public interface DownloadCallback {
    void onDownload(String downloadUrl, String fileName, CircularProgressIndicator loader, LinearLayout downloadBar);
}
