// Replacement for the file download library that no registry serves: a real HTTP download into
// dirPath/fileName on a background thread, with its callbacks on the main thread.
package c.b.q;

import android.os.Handler;
import android.os.Looper;

import c.b.b_2;
import c.b.c_2;
import c.b.d_2;
import c.b.e_2;
import c.b.f_2;
import c.b.i;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private f_2 startListener;
    private e_2 progressListener;

    private a_2(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static class Builder {
        private final String url, dirPath, fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public a_2 a() {
            return new a_2(url, new File(dirPath, fileName));
        }
    }

    public a_2 a(f_2 listener) {
        startListener = listener;
        return this;
    }

    /** A download here is never paused. */
    public a_2 a(d_2 listener) {
        return this;
    }

    /** A download here is never cancelled. */
    public a_2 a(b_2 listener) {
        return this;
    }

    public a_2 a(e_2 listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download; the listener hears how it ends. */
    public void a(c_2 listener) {
        new Thread(() -> {
            try {
                if (startListener != null) {
                    main.post(startListener::a);
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                long received = 0;
                byte[] buffer = new byte[16384];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        received += n;
                        i progress = new i(received, total);
                        if (progressListener != null) {
                            main.post(() -> progressListener.a(progress));
                        }
                    }
                }
                main.post(listener::a);
            } catch (IOException e) {
                main.post(() -> listener.a(new c.b.a_2(e.toString())));
            }
        }).start();
    }
}
