package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The GPBC wire codec as the cache-db messages use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CleanCodecTest {

    @Test
    public void bundleWithNestedMessagesRoundTrips() {
        Bundle2 b = new Bundle2();
        b.status = -5;
        b.message = "cache of ä";
        b.tags.add("t1");
        b.header.valueOne = 1;
        b.header.valueFour = 300;
        Link link = new Link();
        link.name = "n";
        link.url = "/sdcard/x";
        b.entries.add(link);
        b.items.add(new FieldValue(new byte[16]));
        b.timestamp = 1234567890123L;

        byte[] data = GPBC.toByteArray(b);
        assertNotNull(data);
        Bundle2 r = new Bundle2();
        assertEquals(true, GPBC.mergeFrom(r, data, 0, data.length));
        assertEquals(-5, r.status);
        assertEquals("cache of ä", r.message);
        assertEquals("t1", r.tags.get(0));
        assertEquals(300, r.header.valueFour);
        assertEquals("/sdcard/x", ((Link) r.entries.get(0)).url);
        assertEquals(new FieldValue(new byte[16]), r.items.get(0));
        assertEquals(1234567890123L, r.timestamp);
    }

    @Test
    public void truncatedInputIsRejected() {
        CountEntry c = new CountEntry();
        c.count = 70000;
        byte[] data = GPBC.toByteArray(c);
        assertFalse(GPBC.mergeFrom(new CountEntry(), data, 0, data.length - 1));
    }
}
