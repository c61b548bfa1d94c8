/*
 * Binds each VideoItem to an item_video card: Glide loads the thumbnail URL into the image, and
 * two click listeners route taps. The download control resets the card's CircularProgressIndicator
 * to 0 of 100, shows the card's download bar, and passes the video and overlay URLs together with
 * those two views to DownloadCallback, which then updates and hides them. A tap anywhere else on
 * the card passes demoVideoUrl to the PathCallback.
 */
package com.dordevel.videostatusmaker.lyricsaa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.bumptech.glide.Glide;
import com.dordevel.videostatusmaker.R;
import com.dordevel.videostatusmaker.listeners.DownloadCallback;
import com.dordevel.videostatusmaker.listeners.PathCallback;
import com.dordevel.videostatusmaker.models.videos.VideoItem;
import com.google.android.gms.ads.h;

import java.util.List;

/**
 * The video grid: a card per template with its thumbnail, name and download control. The control
 * shows the card's download bar and hands the template to the download callback; a tap on the card
 * hands its demo video to the media listener.
 */
public class VideoAdaptercategory extends RecyclerView.Adapter<VideoAdaptercategory.VideoHolder> {
    private final List<VideoItem> videos;
    private final Context context;
    private final DownloadCallback downloadCallback;
    private final PathCallback mediaListener;

    public VideoAdaptercategory(List<VideoItem> videos, Context context, h interstitialAd, DownloadCallback downloadCallback, PathCallback mediaListener) {
        this.videos = videos;
        this.context = context;
        this.downloadCallback = downloadCallback;
        this.mediaListener = mediaListener;
    }

    /**
     * Looks up the card's views once per holder, so binding does no further findViewById calls.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final TextView download;
        final LinearLayout downloadBar;
        final CircularProgressIndicator progress;

        VideoHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            name = itemView.findViewById(R.id.txt_videoName);
            download = itemView.findViewById(R.id.txt_download);
            downloadBar = itemView.findViewById(R.id.ll_download);
            progress = itemView.findViewById(R.id.progress_download);
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoItem video = videos.get(position);
        // Glide ties the request to the context and cancels any earlier load into the same
        // recycled ImageView, so a reused card doesn't show the previous thumbnail.
        Glide.with(context).load(video.thumbnail).into(holder.thumbnail);
        holder.name.setText(video.videoName);
        holder.download.setOnClickListener(v -> {
            // The reset comes first because the bar and the indicator belong to a recycled card
            // and may still show an earlier download.
            holder.progress.setProgress(0, 100);
            holder.downloadBar.setVisibility(View.VISIBLE);
            // The views are passed so the callback can report progress on this card.
            downloadCallback.onDownload(video.videoUrl, video.overlayUrl, holder.progress, holder.downloadBar);
        });
        // setOnClickListener keeps only one listener, so this replaces the listener from the
        // card's previous binding.
        holder.itemView.setOnClickListener(v -> mediaListener.onPathSelected(video.demoVideoUrl));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
