// Stand-in for the push service's SDK (not served): holds its listener types.
package com.onesignal;

public class e1 {
    /** Handler of an opened notification. */
    public interface x {
        void a(p0 result);
    }
}
