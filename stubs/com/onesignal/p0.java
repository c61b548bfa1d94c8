// Stand-in for the push service's SDK (not served): the result of opening a notification.
package com.onesignal;

public class p0 {
    /** The opened notification. */
    public Notification a;

    public p0(q0 payload) {
        a = new Notification();
        a.a = payload;
    }

    public static class Notification {
        /** What the notification carries. */
        public q0 a;
    }
}
