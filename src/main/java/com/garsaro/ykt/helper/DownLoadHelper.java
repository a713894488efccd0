package com.garsaro.ykt.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into savePath as soon as it is made. downStart runs at once on the caller's
 * thread; the download itself runs on its own thread, and progress, success and failure are
 * reported on the main thread.
 */
public class DownLoadHelper {

    public interface DownListener {
        void downStart();

        /**
         * @param progress percent done, 0 to 100
         * @param countLength the file's whole length in bytes
         */
        void downProgress(int progress, long countLength);

        void downSuccess(String fileName);

        void downFailed(String exception);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadHelper(String url, String savePath, DownListener listener) {
        listener.downStart();
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(savePath)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            handler.post(() -> listener.downProgress(percent, total));
                        }
                    }
                }
                handler.post(() -> listener.downSuccess(savePath));
            } catch (Exception e) {
                handler.post(() -> listener.downFailed(String.valueOf(e.getMessage())));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
