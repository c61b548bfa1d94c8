package com.dordevel.videostatusmaker.ssaa;

/**
 * Hears how a render goes. appImageServicemusic calls it on the main thread through
 * DadaApp.getProgressCallback().
 */
public interface ProgressCallback {
    /** Phase 1 progress, 0 to 100. */
    void updateProgress(float progress);

    /** A value above 50 means phase 1 is done. */
    void onPhaseProgress(float progress);

    /** Phase 1's video is at this path. */
    void onProgressFinish(String path);
}
