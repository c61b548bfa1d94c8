// Stand-in for the push service's SDK (not served, and its servers can't be had). It keeps the
// handler that the app registers; whoever plays the push service on this machine hands an opened
// notification to notificationOpened, which reaches that handler.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static e1.x openedHandler;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** A notification was opened: the registered handler gets it, if init has run. */
    public static void notificationOpened(p0 result) {
        if (openedHandler != null) {
            openedHandler.a(result);
        }
    }

    public static class Builder {
        private e1.x handler;

        /**
         * The option is ignored here; the OneSignal SDK uses it to decide how notifications appear
         * while the app is in the foreground.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** Sets the handler of opened notifications. */
        public Builder a(e1.x handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
