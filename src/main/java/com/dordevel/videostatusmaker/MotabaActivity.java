/*
 * On every create, rebuilds the shared static VideoPathList.videoPaths from the .mp4 files in the
 * folder_name_two folder, sorted by name. That same list goes to SavedStatusAdapter together with
 * interstitialAd. Exactly one of the list and the empty view is visible.
 */
package com.dordevel.videostatusmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevel.videostatusmaker.settings.VideoPathList;

import java.io.File;
import java.util.Arrays;

/**
 * My creations: the rendered videos in the creations folder, or the empty view when there are
 * none.
 */
public class MotabaActivity extends BaseActivity implements SavedStatusAdapter.AdapterCallback {
    RecyclerView savedList;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motaba);
        savedList = findViewById(R.id.savedList);
        emptyView = findViewById(R.id.emptyView);

        // The list is static and shared, so it is cleared first; without this, reopening the
        // screen would list each video twice.
        VideoPathList.videoPaths.clear();
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // list empty.
        File[] files = new File("/storage/emulated/0/" + getString(R.string.folder_name_two)).listFiles();
        if (files != null) {
            // Files sort by path name, so VideoStatus_1.mp4 comes before VideoStatus_2.mp4, and
            // VideoStatus_10.mp4 would also come before VideoStatus_2.mp4.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    VideoPathList.videoPaths.add(file.getAbsolutePath());
                }
            }
        }
        savedList.setLayoutManager(new LinearLayoutManager(this));
        savedList.setAdapter(new SavedStatusAdapter(this, this, VideoPathList.videoPaths, interstitialAd));
        boolean empty = VideoPathList.videoPaths.isEmpty();
        savedList.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
