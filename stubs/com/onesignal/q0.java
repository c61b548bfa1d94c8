// Stand-in for the push service's SDK (not served): what a notification carries.
package com.onesignal;

import org.json.JSONObject;

public class q0 {
    /** The data sent with the notification, or null. */
    public JSONObject e;
    /** The URL to open, or null. */
    public String f;

    public q0(JSONObject data, String launchUrl) {
        e = data;
        f = launchUrl;
    }
}
