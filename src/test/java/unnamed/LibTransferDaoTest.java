package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Transfer history rows through the tree's TransferDaoMaster and the greenDAO DAOs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibTransferDaoTest {
    private TransferDaoMaster master;
    private TransferDaoSession session;

    @Before
    public void openInMemoryDatabase() {
        // A null name gives an in-memory database; onCreate makes the tables.
        TransferOpenHelper helper = new TransferOpenHelper(RuntimeEnvironment.getApplication(), null, null);
        master = new TransferDaoMaster(helper.getWritableDatabase());
        session = master.newSession();
    }

    @Test
    public void aCategoryLoadsTheRowsStoredUnderIt() {
        TransferCategoryData category = new TransferCategoryData(null, "from PC");
        session.getCategoryDao().insert(category);
        assertNotNull(category.getId());
        TransferCategoryData other = new TransferCategoryData(null, "other");
        session.getCategoryDao().insert(other);

        session.getFileDao().insertInTx(Arrays.asList(
                new TransferFileData(null, category.getId(), 1, "a.jpg", "C:/a.jpg", 1234L, 100L),
                new TransferFileData(null, other.getId(), 2, "b.mp3", "C:/b.mp3", 99L, 200L)));
        session.getTextDao().insert(new TransferTextData(null, category.getId(), "hello", 300L));
        session.getUrlDao().insert(new TransferUrlData(null, category.getId(), "http://x.example", "X", null, 400L));
        session.getUnknownDao().insert(new TransferUnKnownData(null, category.getId(), 5, "c.bin", "C:/c.bin",
                "application/octet-stream", "bin", "sum", 500L));

        session = master.newSession();
        List<TransferCategoryData> loaded = session.getCategoryDao().loadAll();
        TransferCategoryData first = loaded.get(0);
        assertEquals("from PC", first.getName());
        assertEquals(1, first.getFiles().size());
        TransferFileData file = first.getFiles().get(0);
        assertEquals("a.jpg", file.getName());
        assertEquals("C:/a.jpg", file.getPath());
        assertEquals(1234L, file.getSize());
        assertEquals(100L, file.getTimestamp());
        assertEquals("hello", first.getTexts().get(0).getText());
        TransferUrlData url = first.getUrls().get(0);
        assertEquals("http://x.example", url.getUrl());
        assertNull(url.getIcon());
        TransferUnKnownData unknown = first.getUnknowns().get(0);
        assertEquals("application/octet-stream", unknown.getMime());
        assertEquals("bin", unknown.getExtension());
        assertEquals(5, unknown.getType());
        assertEquals("b.mp3", loaded.get(1).getFiles().get(0).getName());
    }

    @Test
    public void updateAndDeleteChangeTheStoredRow() {
        TransferUnKnownData unknown = new TransferUnKnownData(null, 7L, 0, "n", "p", null, null, null, 1L);
        session.getUnknownDao().insert(unknown);
        unknown.setName("renamed");
        session.getUnknownDao().update(unknown);
        session = master.newSession();
        assertEquals("renamed", session.getUnknownDao().load(unknown.getId()).getName());

        session.getUnknownDao().delete(unknown);
        assertEquals(0, session.getUnknownDao().count());
    }
}
