/*
 * A lazily made singleton whose init makes sure the data folder exists and reports each step to a
 * CommandListener. The folder is the external storage root plus AppConstants.infoPath, read again
 * on every init, so tests can point it somewhere else.
 */
package com.dordevel.videostatusmaker.ssaa.util;

import android.content.Context;
import android.os.Environment;

import com.dordevel.videostatusmaker.settings.AppConstants;
import com.dordevel.videostatusmaker.ssaa.util.errors.SetupException;

import java.io.File;

/**
 * The app's data folder under external storage, where downloads and render work files go.
 */
public class DataStore {
    private static DataStore instance;

    /**
     * synchronized keeps two threads from making two instances on first use.
     */
    public static synchronized DataStore getInstance(Context context) {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    /**
     * Makes the data folder with its parents. Throws when it can't be made.
     */
    public void init(CommandListener listener) throws SetupException {
        listener.onStarted();
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.infoPath);
        // An existing folder passes without calling mkdirs. The failure case is mkdirs returning
        // false, for example when a plain file sits where a parent folder should be.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            listener.onError("Can't make " + folder);
            // The listener hears onError before the throw, and onSuccess doesn't follow.
            throw new SetupException("Can't make " + folder);
        }
        listener.onOutput(folder.getAbsolutePath());
        listener.onSuccess();
    }
}
