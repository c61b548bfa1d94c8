/*
 * Prepares the device, launches the home screen and prints the app name, then each category and
 * video label joined by bars.
 */
package com.dordevel.videostatusmaker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start example, outside the test run (see the README): Robolectric is the Android host, the
 * content server stand-in serves its sample catalog, the launcher starts the app, and what the home
 * screen then shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.prepare();
        Otheractivity home = Device.launchHome();
        System.out.println("Home screen of " + home.getString(R.string.app_name));
        System.out.println("Categories: " + String.join(" | ", shown(home.rvCate, R.id.txt_category)));
        System.out.println("Videos:     " + String.join(" | ", shown(home.rvVideo, R.id.txt_videoName)));
    }

    /**
     * Reads each attached row's label and adds " (selected)" when that TextView is selected; rows
     * that are not laid out are left out.
     */
    private static List<String> shown(RecyclerView list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            shown.add(text.getText() + (text.isSelected() ? " (selected)" : ""));
        }
        return shown;
    }
}
