package com.dordevel.videostatusmaker.models.videos;

import c.c.d.v.a_2;
import c.c.d.v.c_2;

public class VideoItem {

    @c_2("video_name")
    @a_2
    public String videoName;
    @c_2("thumbnail")
    @a_2
    public String thumbnail;
    @c_2("video_url")
    @a_2
    public String videoUrl;
    @c_2("demo_video_url")
    @a_2
    public String demoVideoUrl;
    /**
     * The key "overlay_gg" differs from the field name overlayUrl.
     */
    @c_2("overlay_gg")
    @a_2
    public String overlayUrl;


}
