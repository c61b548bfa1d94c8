/*
 * Checks DataStore.init against a temporary external storage root: the order of listener calls on
 * success and on failure, and that the folder is really made. heard records each callback as a
 * word, plus the output path, so a single string comparison checks both order and content.
 */
package com.dordevel.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dordevel.videostatusmaker.settings.AppConstants;
import com.dordevel.videostatusmaker.ssaa.util.CommandListener;
import com.dordevel.videostatusmaker.ssaa.util.DataStore;
import com.dordevel.videostatusmaker.ssaa.util.errors.SetupException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The app's data folder that DadaApp prepares at start. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private final StringBuilder heard = new StringBuilder();
    private final CommandListener listener = new CommandListener() {
        public void onStarted() { heard.append("started "); }
        public void onCancelled() { heard.append("cancelled "); }
        public void onError(String reason) { heard.append("error "); }
        public void onSuccess() { heard.append("success"); }
        public void onOutput(String output) { heard.append(output).append(' '); }
    };

    @Test
    public void initMakesTheDataFolderWithItsParents() throws Exception {
        // Points external storage at an empty temporary folder, so the data folder and any parents
        // in infoPath have to be created.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // getInstance may return an instance made by an earlier test; that doesn't matter, because
        // init reads the storage root each time.
        DataStore.getInstance(RuntimeEnvironment.getApplication()).init(listener);

        File folder = new File(storage.getRoot(), AppConstants.infoPath);
        assertTrue(folder.isDirectory());
        // Expects started, then the folder path from onOutput, then success, with no error in
        // between.
        assertEquals("started " + folder + " success", heard.toString());
    }

    @Test
    public void initThrowsWhenTheFolderCantBeMade() throws Exception {
        // The root is a plain file, so nothing can be made beneath it and mkdirs fails.
        ShadowEnvironment.setExternalStorageDirectory(storage.newFile("not-a-folder").toPath());
        try {
            DataStore.getInstance(RuntimeEnvironment.getApplication()).init(listener);
            fail();
        } catch (SetupException expected) {
            // onError was heard while onOutput and onSuccess were not, and the exception reached
            // the caller.
            assertEquals("started error ", heard.toString());
        }
    }
}
