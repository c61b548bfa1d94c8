// Stand-in for the ad service's ad request (not served). It carries nothing.
package com.google.android.gms.ads;

public class d_2 {
    /** Request builder; a() builds. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
