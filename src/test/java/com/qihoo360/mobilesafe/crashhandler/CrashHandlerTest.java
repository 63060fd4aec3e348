package com.qihoo360.mobilesafe.crashhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uncaught exception under the installed CrashHandler leaves crash_report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void uncaughtExceptionIsWrittenToCrashReportAndPassedOn() throws Exception {
        Application app = RuntimeEnvironment.application;
        final AtomicReference<Throwable> passedOn = new AtomicReference<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        // The one handler of the process, made by an earlier test's application.
        org.robolectric.util.ReflectionHelpers.setStaticField(CrashHandler.class, "sInstance", null);
        CrashHandler.getInstance(app).install();

        final IllegalStateException boom = new IllegalStateException("crash-test-boom");
        Thread thread = new Thread(() -> {
            throw boom;
        }, "crashing-thread");
        thread.start();
        thread.join(30000);

        File[] reports = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(new File(reports[0], "crash_report").toPath()), "UTF-8");
        assertTrue(report, report.contains("THREAD=\"crashing-thread\""));
        assertTrue(report, report.contains("java.lang.IllegalStateException: crash-test-boom"));
        assertTrue(report, report.contains("[State]"));
        assertSame(boom, passedOn.get());
    }
}
