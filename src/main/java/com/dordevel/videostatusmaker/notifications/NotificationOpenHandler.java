/*
 * Reacts to an opened notification, using fields read from the p0 argument. A non-null f string is
 * opened as a URI with ACTION_VIEW. Otherwise FatherActivity starts as the root of a fresh task,
 * with isData set to false when there is no JSON, or set to true with up to five video extras
 * copied from the JSON.
 */
package com.dordevel.videostatusmaker.notifications;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.e1;
import com.onesignal.p0;
import com.onesignal.q0;
import com.dordevel.videostatusmaker.FatherActivity;
import com.dordevel.videostatusmaker.settings.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenHandler implements e1.x {

    Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public void a(p0 result) {

        q0 notification = result.a.a;
        String urlToOpen = notification.f;

        JSONObject data = notification.e;
        // A notification with a URL opens it; otherwise the app starts with the attached video data
        if (urlToOpen != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlToOpen));
                // Started from the application context, so it needs a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            Intent intent = new Intent(context,FatherActivity.class);
            // CLEAR_TASK together with NEW_TASK empties any existing task first, so FatherActivity
            // becomes its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (data == null) {
                intent.putExtra(AppConstants.isDataKey, false);
            }
            else {
                // getString throws at the first missing key, so extras added before it stay, the
                // rest are skipped, and isData is still set to true; with no demoUrl, for example,
                // only name and thumbUrl are added.
                try{
                    intent.putExtra("name", data.getString("name"));
                    intent.putExtra("thumbUrl", data.getString("thumbUrl"));
                    intent.putExtra("demoUrl", data.getString("demoUrl"));
                    intent.putExtra("videoUrl", data.getString("videoUrl"));
                    intent.putExtra("overlayUrl", data.getString("overlayUrl"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent.putExtra(AppConstants.isDataKey, true);
            }
            context.startActivity(intent);
        }
    }
    }
