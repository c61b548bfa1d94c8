/*
 * Backs a RecyclerView of saved video files, given as path strings, with a thumbnail, file name,
 * share button and delete button in each row. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it and attaches listeners that capture the row's position at bind time. A
 * tap goes through StatusClickListener, which either plays the video at once or defers playback to
 * AdCloseCallback. Delete goes through a confirmation dialog whose YES handler removes the file,
 * rescans its path and shrinks the shared path list. The adapter's context must be a
 * MotabaActivity, because deletion toggles that activity's list and empty views.
 */
package com.dordevel.videostatusmaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.h;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SavedStatusAdapter extends RecyclerView.Adapter<SavedStatusAdapter.StatusViewHolder> {

    /**
     * Public and static, so every adapter instance uses the same folder name, both for the
     * directory under external storage and as the prefix of each row caption.
     */
    public static String folderName = "LyricalVideoStatus";
    Context context;
    /**
     * Holds the same list object as videoPaths, so removing an item through paths in the delete
     * handler also lowers the count returned by getItemCount.
     */
    ArrayList<String> paths;
    /**
     * Overwritten on every bind, so it only ever holds the name of the row bound most recently.
     */
    String fileName;
    h interstitialAd;
    private Dialog loadingDialog;
    ArrayList<String> videoPaths;

    public interface AdapterCallback {
    }



    public class StatusViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail, shareButton,deleteButton;
        TextView nameText;
        String caption;

        public StatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_creationimage);
            shareButton = itemView.findViewById(R.id.imgShare);
            deleteButton =itemView.findViewById(R.id.imgDelete);
            nameText= itemView.findViewById(R.id.img_size);
            // Replaces the VM policy with one that has no checks enabled
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }



    public SavedStatusAdapter(Context context, AdapterCallback callback, ArrayList<String> creationPaths,h interstitialAd) {
        this.context = context;

        videoPaths = creationPaths;
        paths = creationPaths;
        this.interstitialAd = interstitialAd;
        // Built once per adapter with the dialog_ads layout; setCancelable(false) keeps the back
        // key and outside touches from dismissing it.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_ads);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    /**
     * Wraps an ACTION_VIEW intent for the stored path in a chooser; if no activity can take it,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void playVideo(int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoPaths.get(i)), "video/*");
        Intent createChooser = Intent.createChooser(intent, "Choose an application to open with :");
        try {
            context.startActivity(createChooser);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "Sorry video can not play", Toast.LENGTH_LONG).show();
        }
    }

   @Override
    public void onBindViewHolder(StatusViewHolder itemHolder, int i) {
        // Glide loads a frame of the local video into the thumbnail; every listener below captures
        // i, so each one is only correct until the rows are bound again.
        Glide.with(context).load(videoPaths.get(i)).into(itemHolder.thumbnail);
        itemHolder.itemView.setOnClickListener(new StatusClickListener(this,i));
        itemHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(videoPaths.get(i));
                Uri uri;
                // From API 23 the file is shared through a FileProvider content URI whose
                // authority is the package name plus .provider, for example
                // com.example.app.provider, and it must match the declared provider. Older
                // versions pass the raw path parsed as a URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                } else {
                    uri = Uri.parse(file.getAbsolutePath());
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(intent, "Share Status using"));
            }
        });
       itemHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,i));
       // The pattern yyyyMMdd_HHmmss gives a timestamp with one-second resolution, so two binds in
       // the same second build the same .png name.
       File direct = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + folderName);
       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
       String format = dateFormat.format(new Date());
       File originalName = new File(direct, format+".png");
       File renamedFile = new File(direct, format+".png");
       // Source and target are the same path, so the file keeps its name
       originalName.renameTo(renamedFile);
       itemHolder.caption = folderName +" "+format+".png";

       // Keeps the text after the last slash, so /sdcard/LyricalVideoStatus/clip.mp4 gives
       // clip.mp4; a path with no slash gives -1 + 1 = 0, which shows the whole string.
       fileName= paths.get(i).substring(paths.get(i).lastIndexOf('/')+1);
       itemHolder.nameText.setText(fileName);
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new StatusViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.saved_status_items, parent, false));

    }

    static class StatusClickListener implements View.OnClickListener {

        final SavedStatusAdapter adapter;
        final int position;

        StatusClickListener(SavedStatusAdapter adapter,  int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Shows the loaded interstitial first; the video plays once it is closed
            if(adapter.interstitialAd.b()) {
                adapter.interstitialAd.c();
                // The callback keeps this listener, so the deferred playVideo call uses the same
                // adapter and the same bound position.
                adapter.interstitialAd.a(new AdCloseCallback(this));
            }
            else
            adapter.playVideo(position);
        }

        /**
         * Only the no-argument a() acts; the a(int), c(), d() and e() overrides are empty.
         */
        static class AdCloseCallback extends b_2 {
            final StatusClickListener listener;

            AdCloseCallback(StatusClickListener listener) {
                this.listener = listener;
            }

            /**
             * Uses the position captured when the row was bound, then requests a new ad.
             */
            @Override
            public void a() {
                listener.adapter.playVideo(listener.position);
                listener.adapter.interstitialAd.a(new AdRequest.Builder().build());
            }



            @Override
            public void a(int i) {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }
        }
    }

    /**
     * Null MIME types let the scanner infer the type from the file, so the media store notices a
     * deleted path; the completion callback only logs the path and URI.
     */
    public void scanMedia(Context context, String path) {

        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }


   /**
    * NO just cancels the dialog, while YES hands this listener, with its adapter and position, to
    * DeleteConfirmListener.
    */
   static class DeleteClickListener implements View.OnClickListener {
        final SavedStatusAdapter adapter;
        final int position;


        DeleteClickListener(SavedStatusAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage("Are you sure you want delete this?");
            builder.setPositiveButton("YES", new DeleteConfirmListener(this));
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }

        static class DeleteConfirmListener implements DialogInterface.OnClickListener {

            final DeleteClickListener listener;

            DeleteConfirmListener(DeleteClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The position comes from bind time, so it must still be within the range of
                // paths.
                File file = new File(listener.adapter.paths.get(listener.position));
                // A file that is already missing skips deletion and scanning but is still removed
                // from the list, while a failed delete returns early and leaves the list as it is.
                if (file.exists()) {
                    if (!file.delete()) {
                        Toast.makeText(listener.adapter.context, "Video could not be deleted", Toast.LENGTH_LONG).show();
                        return;
                    }
                    listener.adapter.scanMedia(listener.adapter.context, file.getPath());
                    Toast.makeText(listener.adapter.context, "Video Deleted Successfully", Toast.LENGTH_LONG).show();
                }
                listener.adapter.paths.remove(listener.position);
                // Rebinds every visible row, which gives each row's listeners its index in the
                // shorter list; notifyItemRemoved alone would leave later rows with their old
                // positions.
                listener.adapter.notifyDataSetChanged();
                // Shows the list while items remain, otherwise the empty view
                if(listener.adapter.paths.size()>0) {
                    ((MotabaActivity) listener.adapter.context).savedList.setVisibility(View.VISIBLE);
                    ((MotabaActivity) listener.adapter.context).emptyView.setVisibility(View.GONE);
                }
                else {
                    ((MotabaActivity) listener.adapter.context).savedList.setVisibility(View.GONE);
                    ((MotabaActivity) listener.adapter.context).emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
