/*
 * Checks that the application's onCreate puts in a crash-logging default handler only after
 * write-external-storage permission is granted. It also checks that this handler writes the
 * exception's text into exactly one file of the crash folder on external storage. The default
 * handler is process-wide, so the test sets its own first and puts back the previous one in
 * finally.
 */
package com.garsaro.ykt;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: with the storage permission, ExamApp writes uncaught exceptions into the crash folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void uncaughtExceptionIsWrittenToCrashFolderOnlyWithPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved so that the finally block can put back whatever handler the runner had, whether or
        // not the assertions pass.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Stands for the platform's handler, which would end the process.
        Thread.UncaughtExceptionHandler platform = (thread, error) -> { };
        Thread.setDefaultUncaughtExceptionHandler(platform);
        try {
            app.onCreate(); // no permission: no crash log
            // Without the permission, onCreate leaves the default handler as it was, so the very
            // same lambda instance is still in place.
            assertSame(platform, Thread.getDefaultUncaughtExceptionHandler());

            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            app.onCreate();
            // The installed handler is invoked directly instead of by throwing, so the test thread
            // goes on to read the log it wrote.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("crash-log-test"));
            File[] logs = new File(Environment.getExternalStorageDirectory(), "crash").listFiles();
            assertNotNull(logs);
            assertEquals(1, logs.length);
            assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8")
                    .contains("IllegalStateException: crash-log-test"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
