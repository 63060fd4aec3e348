package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.LocalBroadcastManager;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clean helper layer (BaseClearHelper over TrashClearSDKHelper2) on a storage folder the test makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanHelperTest {

    /** The helper as a screen without the process part would make it. */
    static class TrashHelper extends BaseClearHelper {
        TrashHelper(Context context) {
            super(context, "CleanHelperTest");
        }

        public boolean isContainProcess() {
            return false;
        }

        protected void init() {
        }
    }

    /** Waits for the end of a scan and of a clear. */
    static class Events implements IClear.ICallbackScan, IClear.ICallbackClear {
        volatile CountDownLatch scanned = new CountDownLatch(1);
        volatile CountDownLatch cleared = new CountDownLatch(1);
        volatile boolean cancelled;
        volatile boolean success;

        public void onStart() {
        }

        public void onProgressUpdate(int curType, int total, String name) {
        }

        public void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
        }

        public void onFoundJunk(long size, long selectedSize, TrashInfo info) {
        }

        public void onSingleTaskEnd(int type, long size, long selectedSize) {
        }

        public void onAllTaskEnd(boolean cancelled) {
            this.cancelled = cancelled;
            scanned.countDown();
        }

        public void onProgressUpdate(int curCount, int totalCount, TrashInfo trashInfo) {
        }

        public void onFinish(boolean success) {
            this.success = success;
            cleared.countDown();
        }
    }

    private Context context;
    private File storage;
    private HandlerThread thread;
    private TrashHelper helper;
    private Events events;

    /** Forgets the engine's whitelist store, a singleton tied to the Application of the test that made it. */
    private static void resetWhitelistStore() throws Exception {
        Field instance = CacheConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field modified = CacheConfigManager.class.getDeclaredField("lastModifiedTime");
        modified.setAccessible(true);
        modified.setLong(null, 0L);
    }

    @Before
    public void setUp() throws Exception {
        resetWhitelistStore();
        context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        storage = new File(context.getFilesDir(), "storage");
        module.setOption("sdcard_path", "null");
        module.setOption("sdcard_path", storage.getAbsolutePath());

        thread = new HandlerThread("CleanHelperTest-events");
        thread.start();
        events = new Events();
        helper = new TrashHelper(context);
        helper.registerCallback(events, events, new Handler(thread.getLooper()));
    }

    @After
    public void tearDown() throws Exception {
        helper.destroy(null);
        thread.quit();
        ClearModule.getInstance().setOption("sdcard_path", "null");
        ClearModule.getInstance().mContext = null;
        ClearSDKUtils.setClearModule(context, null);
        PackageQueries.impl = null;
        resetWhitelistStore();
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private void scan(int[] types) throws Exception {
        events.scanned = new CountDownLatch(1);
        helper.setScanParams(11, types);
        helper.scan();
        assertTrue(events.scanned.await(60, TimeUnit.SECONDS));
        assertFalse(events.cancelled);
    }

    private void clear() throws Exception {
        events.cleared = new CountDownLatch(1);
        helper.clear();
        assertTrue(events.cleared.await(60, TimeUnit.SECONDS));
        assertTrue(events.success);
    }

    /** The only item of a category of the last scan. */
    private TrashInfo only(int category, int type) {
        TrashCategory cate = helper.getTrashCategory(11, category);
        assertNotNull(cate);
        assertEquals(1, cate.trashInfoList.size());
        TrashInfo info = cate.trashInfoList.get(0);
        assertEquals(type, info.type);
        return info;
    }

    @Test
    public void scanListsTheTempFilesAndClearDeletesThemOnceTicked() throws Exception {
        File junk = write(new File(storage, "someapp/session.tmp"), 2048);
        File photo = write(new File(storage, "someapp/photo.jpg"), 10);

        scan(new int[] {36});
        TrashInfo temp = only(36, 361);
        assertTrue(temp.size >= 2048);
        // Temp files are only suggested: the user ticks them.
        assertFalse(temp.isSelected);
        helper.onCheckedChanged(temp);
        assertEquals(temp.size, helper.getResultInfo().selectedSize);

        clear();
        assertFalse(junk.exists());
        assertTrue(photo.exists());
        // The cleared item leaves the list.
        assertEquals(0, helper.getTrashCategory(11, 36).trashInfoList.size());
    }

    @Test
    public void aWhitelistedItemIsKeptByTheNextScanAndClear() throws Exception {
        File junk = write(new File(storage, "someapp/session.tmp"), 2048);

        scan(new int[] {36});
        TrashInfo temp = only(36, 361);
        helper.onCheckedChanged(temp);
        // A screen puts the item on the whitelist and tells the helpers.
        temp.isInWhiteList = true;
        ArrayList<TrashInfo> changed = new ArrayList<TrashInfo>();
        changed.add(temp);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(
                new Intent("com.qihoo.cleandroid.sdk.WHITELIST_CHANGED").putParcelableArrayListExtra("whitelist_changed_list", changed));
        assertEquals(0, helper.getResultInfo().selectedSize);

        scan(new int[] {36});
        temp = only(36, 361);
        assertTrue(temp.isInWhiteList);
        helper.onCheckedChanged(temp);
        clear();
        assertTrue(junk.exists());
    }

    @Test
    public void anUnreadableApkIsListedSelectedAndCleared() throws Exception {
        File apk = write(new File(storage, "Download/old.apk"), 4096);

        scan(new int[] {34});
        TrashInfo info = only(34, 34);
        assertEquals(apk.getAbsolutePath(), info.path);
        // dataType 2: the package cannot be read, so the APK is offered for deletion.
        assertEquals(2, info.dataType);
        assertTrue(info.isSelected);

        clear();
        assertFalse(apk.exists());
    }
}
