package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cleanquery.CleanQueryServer;

import com.qihoo.cleandroid.sdk.i.cloudquery.ICloudQuery;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cloud query of folders reaches the clean-query stand-in with the folders asked about. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanCloudQueryTest {

    @Test
    public void scanPathsPostsTheFoldersToTheQueryServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        CleanQueryServer server = new CleanQueryServer();
        int port = server.start(0);
        try {
            module.setOption("custom_db_cloudquery_url", "http://127.0.0.1:" + port + "/CleanQuery");
            ICloudQuery query = (ICloudQuery) module.getInterface(ICloudQuery.class);
            int result = query.scanPaths(Arrays.asList("tencent/micromsg", "baidu/cache"));
            assertEquals(1, result);
            List<Map<String, String>> requests = server.getRequests();
            assertTrue(requests.size() >= 1);
            assertEquals("tencent/micromsg;baidu/cache;", requests.get(0).get("tct_paths"));
        } finally {
            module.setOption("custom_db_cloudquery_url", "");
            server.stop();
        }
    }
}
