/*
 * Holds one video template parsed by Gson: its name, thumbnail, video URL and demo URL, and an
 * overlay URL read from the overlay_gg key.
 */
package com.dordevel.videostatusmaker.models.videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    @SerializedName("video_name")
    @Expose
    public String videoName;
    @SerializedName("thumbnail")
    @Expose
    public String thumbnail;
    @SerializedName("video_url")
    @Expose
    public String videoUrl;
    @SerializedName("demo_video_url")
    @Expose
    public String demoVideoUrl;
    @SerializedName("overlay_gg")
    @Expose
    public String overlayUrl;


}
