/*
 * Each constant carries an ffmpeg filter that appImageServicemusic appends after the concat, and
 * the selected_theme extra must hold the constant's name.
 */
package com.dordevel.videostatusmaker.ssaa;

/**
 * The look that phase 1 gives the photos, as an ffmpeg filter.
 */
public enum Theme {
    Shine("eq=brightness=0.06:saturation=1.4");

    public final String filter;

    Theme(String filter) {
        this.filter = filter;
    }
}
