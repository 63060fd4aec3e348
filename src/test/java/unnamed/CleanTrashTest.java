package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.ITrashClear;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trash clean through the module's ITrashClear: scan a storage the test makes, then clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanTrashTest {

    /** Collects what a scan reports. */
    static class Found implements TaskListener {
        final List<FileEntry> items = Collections.synchronizedList(new ArrayList<FileEntry>());

        public void onBegin() {
        }

        public void onMessage(int current, int max, String message) {
        }

        public void onItem(FileEntry item) {
            items.add(item);
        }

        public void onStep(int step) {
        }

        public void onError(int code) {
        }
    }

    /** Ignores the clear's events. */
    static class Cleared implements ProgressListener2 {
        public void onStart() {
        }

        public void onProgress(int result) {
        }

        public void onResult(int progress, int type, FileEntry entry) {
        }
    }

    @Test
    public void scanFindsATempFileAndClearDeletesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        File storage = new File(context.getFilesDir(), "storage");
        File junk = new File(storage, "someapp/session.tmp");
        junk.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();
        File photo = new File(storage, "someapp/photo.jpg");
        new FileOutputStream(photo).close();
        module.setOption("sdcard_path", "null");
        module.setOption("sdcard_path", storage.getAbsolutePath());

        ITrashClear trash = (ITrashClear) module.getInterface(ITrashClear.class);
        Found found = new Found();
        trash.startScan(0, new int[] {36}, found);
        FileEntry temp = null;
        for (FileEntry e : found.items) {
            if (e.kind == 361)
                temp = e;
        }
        assertNotNull(temp);
        assertTrue(temp.items.contains(junk.getAbsolutePath()));

        // The user ticks the temp-file group.
        temp.selected = true;
        trash.clear(Collections.singletonList(temp), new Cleared());
        assertFalse(junk.exists());
        assertTrue(photo.exists());
    }
}
