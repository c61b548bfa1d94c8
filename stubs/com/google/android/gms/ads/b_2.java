// Stand-in for the ad service's ad listener (not served). Since no ad loads, none of these is called.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load with this error code. */
    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
