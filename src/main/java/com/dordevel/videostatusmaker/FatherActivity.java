/*
 * Runs once at launch. It copies the server path, the data directory and the last saved positions
 * into AppConstants for later screens, then starts Otheractivity and finishes itself, so it never
 * stays on the back stack. When the intent carries AppConstants.isDataKey set to true and also a
 * demoUrl extra, it opens that demo in a player right after starting the home screen.
 */
package com.dordevel.videostatusmaker;

import android.content.Intent;
import android.os.Bundle;

import com.dordevel.videostatusmaker.settings.AppConstants;
import com.dordevel.videostatusmaker.settings.PreferenceHelper;

/**
 * The launcher. It puts the app's settings into AppConstants and opens the home screen; started
 * from a notification that carries a template, it also plays that template's demo.
 */
public class FatherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.dataPath = getString(R.string.data_path);
        AppConstants.dataDirectory = getString(R.string.data_directory);
        PreferenceHelper preferences = new PreferenceHelper(this);
        // These are read before Otheractivity starts, so the home screen sees them as soon as it
        // is created.
        AppConstants.lastPosition = preferences.readInt("lastPosition");
        AppConstants.lastCount = preferences.readInt("lastCount");

        startActivity(new Intent(this, Otheractivity.class));
        String demoUrl = getIntent().getStringExtra("demoUrl");
        // Both conditions must hold; a plain launcher start, or a notification without demoUrl,
        // only opens the home screen.
        if (getIntent().getBooleanExtra(AppConstants.isDataKey, false) && demoUrl != null) {
            mediaListener.onPathSelected(demoUrl);
        }
        // finish comes after both startActivity calls, so the screens they opened stay.
        finish();
    }
}
