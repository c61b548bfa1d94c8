/*
 * There is no layout file: the VideoView is made in code and is the whole content view.
 * MediaController adds the touch controls, and start() begins playback as soon as the path is set.
 */
package com.dordevel.videostatusmaker;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the rendered video at the path in the extra "url".
 */
public class KakaActivity extends BaseActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
