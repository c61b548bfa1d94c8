package com.dordevel.videostatusmaker.models.videos;

import c.c.d.v.a_2;
import c.c.d.v.c_2;

import java.util.List;

public class VideoResponse {
        /**
         * Uses the same "result" key as CategoryResponse.
         */
        @c_2("result")
        @a_2
        public List<VideoItem> videos = null;
}
