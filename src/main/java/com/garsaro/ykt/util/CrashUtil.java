/*
 * Installs a default uncaught-exception handler that writes the thread name and stack trace to a
 * timestamped log in dir. It then calls whichever default handler was set before init ran.
 */
package com.garsaro.ykt.util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception into a file of the crash folder, then lets the handler that was
 * there before run.
 */
public class CrashUtil {

    public static void init(File dir) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Milliseconds in the name keep two crashes within the same second from writing to one
            // file.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")))) {
                writer.println("thread: " + thread.getName());
                throwable.printStackTrace(writer);
            } catch (Exception e) {
                LogUtil.e("crash log not written: " + e);
            }
            // With no earlier handler, nothing runs after the log is written.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
