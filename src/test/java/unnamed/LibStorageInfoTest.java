package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.qihoo.wifi.until.DiskStateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The backup tab's storage ring figures from DiskStateHelper over the device's volumes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibStorageInfoTest {

    @Before
    public void volumes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // data partition: 1000 blocks, 250 free; shared storage: 3000 blocks, 1750 free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3000, 1750, 1750);
    }

    @Test
    public void separateSharedStorageCountsWithTheSystemPartition() {
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        DiskStateHelper.StorageInfo info = new DiskStateHelper(RuntimeEnvironment.getApplication()).getSystemStorageInfo();
        assertEquals(4000L * ShadowStatFs.BLOCK_SIZE, info.totalSize);
        assertEquals(2000L * ShadowStatFs.BLOCK_SIZE, info.freeSize);
        assertEquals(50, info.usedPercent);
        assertEquals(0, info.type);
    }

    @Test
    public void emulatedSharedStorageIsNotCountedTwice() {
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        DiskStateHelper.StorageInfo info = new DiskStateHelper(RuntimeEnvironment.getApplication()).getSystemStorageInfo();
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, info.totalSize);
        assertEquals(75, info.usedPercent);
        assertEquals(Environment.getDataDirectory().getPath(), info.path);
    }
}
