/*
 * A job is the absolute path of one copied photo, given to ffmpeg as an -i input in job order;
 * path is fixed at construction, while useCount changes.
 */
package com.dordevel.videostatusmaker.ssaa;

/**
 * One chosen photo, copied into the app's data folder, waiting to be rendered.
 */
public class ProcessingJob {
    public final String path;
    /** How many times DadaApp.addJob has added this job. */
    public int useCount;

    public ProcessingJob(String path) {
        this.path = path;
    }
}
