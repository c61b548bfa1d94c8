/*
 * Opens the system content picker with multiple selection as soon as it is created, and does all
 * its work in the result. The chosen photo URIs are copied in order into AppFiles.folder as
 * photo0, photo1 and so on. After DadaApp's earlier jobs are cleared, each copy becomes a
 * ProcessingJob, and then BrotherActivity starts. An empty or cancelled pick, or a photo that
 * can't be read, shows a toast and closes the screen instead.
 */
package com.dordevel.videostatusmaker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dordevel.videostatusmaker.ssaa.ProcessingJob;
import com.dordevel.videostatusmaker.ssaa.util.AppFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo step: the user chooses photos with the system picker. Each is copied into the app's
 * data folder and becomes a render job, then the render screen opens.
 */
public class GuruActivity extends BaseActivity {
    /**
     * The request code shared by startActivityForResult and the result handler.
     */
    private static final int PICK_PHOTOS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // With EXTRA_ALLOW_MULTIPLE the picker can return several images through ClipData; a
        // picker that ignores it returns one image through getData.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, PICK_PHOTOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // Several picks arrive as ClipData, while a single pick may come only through getData.
            // getData is used only when there is no ClipData, so no photo is added twice.
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                photos.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && data.getData() != null) {
                photos.add(data.getData());
            }
        }
        // Reached for a cancelled pick, a null result or zero items, for example when the user
        // backs out of the picker.
        if (photos.isEmpty()) {
            Toast.makeText(this, "Please choose your photos", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A previous render's jobs don't carry over.
        DadaApp app = DadaApp.getInstance();
        app.clearCaches();
        try {
            for (int i = 0; i < photos.size(); i++) {
                // Names are fixed by index, so a second pick of three photos overwrites photo0 to
                // photo2 and the job order matches the pick order.
                File photo = new File(AppFiles.folder, "photo" + i);
                copy(photos.get(i), photo);
                app.addJob(new ProcessingJob(photo.getAbsolutePath()));
            }
        } catch (IOException e) {
            // Any failed copy ends the step here, and BrotherActivity does not start.
            Toast.makeText(this, "Sorry, a photo can not be read", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivity(new Intent(this, BrotherActivity.class));
        finish();
    }

    private void copy(Uri source, File target) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[16384];
            // read returns -1 at the end of the stream, which ends the loop. The
            // try-with-resources closes both streams even when a read or a write throws.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
