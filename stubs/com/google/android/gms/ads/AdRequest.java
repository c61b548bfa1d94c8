// Stand-in for the ad service's ad request (not served). It carries nothing.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
