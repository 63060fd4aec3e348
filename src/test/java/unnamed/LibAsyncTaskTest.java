package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qihoo.wifi.upload.cache.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's own AsyncTask: background work, then results and progress on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibAsyncTaskTest {

    /** Records what ran on which thread. */
    static class RecordingTask extends AsyncTask<Integer, Integer, String> {
        final List<String> events = new ArrayList<>();
        final CountDownLatch release = new CountDownLatch(1);
        Thread backgroundThread;
        Thread postThread;

        @Override
        public String doInBackground(Integer... params) {
            backgroundThread = Thread.currentThread();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            publishProgress(params[0] * 10);
            return "done " + params[0];
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            events.add("progress " + values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            postThread = Thread.currentThread();
            events.add("post " + result);
        }

        @Override
        protected void onCancelled(String result) {
            events.add("cancelled " + result);
        }
    }

    private static void awaitFinished(AsyncTask task) throws InterruptedException {
        for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(AsyncTask.Status.FINISHED, task.getStatus());
    }

    @Test
    public void runsInBackgroundThenDeliversOnTheMainLooper() throws Exception {
        RecordingTask task = new RecordingTask();
        task.execute(4);
        assertSame(AsyncTask.Status.RUNNING, task.getStatus());
        task.release.countDown();
        awaitFinished(task);

        assertNotSame(Looper.getMainLooper().getThread(), task.backgroundThread);
        assertSame(Looper.getMainLooper().getThread(), task.postThread);
        assertEquals("[progress 40, post done 4]", task.events.toString());
        assertEquals("done 4", task.get());
    }

    @Test
    public void aTaskRunsOnlyOnce() throws Exception {
        RecordingTask task = new RecordingTask();
        task.execute(1);
        try {
            task.execute(2);
            fail("a running task was executed again");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("already running"));
        }
        task.release.countDown();
        awaitFinished(task);
        try {
            task.execute(3);
            fail("a finished task was executed again");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("already been executed"));
        }
    }

    @Test
    public void aTaskCancelledBeforeItRunsGetsOnCancelledInsteadOfOnPostExecute() throws Exception {
        // The serial executor runs one task at a time, so the second waits behind the first.
        RecordingTask first = new RecordingTask();
        RecordingTask second = new RecordingTask();
        first.execute(1);
        second.execute(2);
        assertTrue(second.cancel(false));
        first.release.countDown();
        awaitFinished(first);
        awaitFinished(second);
        assertEquals("[cancelled null]", second.events.toString());
        assertEquals(null, second.backgroundThread);
    }
}
