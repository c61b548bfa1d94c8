// Stand-in for the ad service's interstitial ad (not served). Ads never load: b() always answers false.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public h(Context context) {
    }

    /** Requests an ad; none ever loads. */
    public void a(AdRequest request) {
    }

    /** Sets the listener of the ad; with no ad it is never called. */
    public void a(b_2 listener) {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad; there never is one. */
    public void c() {
    }
}
