/*
 * Wraps the video list that Gson reads from the result key, left null when that key is missing.
 */
package com.dordevel.videostatusmaker.models.videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {
        @SerializedName("result")
        @Expose
        public List<VideoItem> videos = null;
}
