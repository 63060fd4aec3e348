package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Posts form data to the URL set last: 0 on a 2xx answer, -8 when the server cannot be reached,
 * else the negated HTTP status.
 */
public class HttpPoster {
    private static volatile String url;

    public static void setUrl(Context context, String newUrl) {
        url = newUrl;
    }

    public static int post(Context context, String data) {
        HttpURLConnection conn = null;
        try {
            conn = Logger2.openConnection(url, "POST", data, "UTF-8");
            int code = conn.getResponseCode();
            return code >= 200 && code < 300 ? 0 : -code;
        } catch (IOException e) {
            Logger2.log("Network", "", e);
            return -8;
        } catch (Exception e) {
            Logger2.log("Network", "", e);
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The address the URL's host resolves to, or null. */
    public static String getServerIp(Context context) {
        try {
            return InetAddress.getByName(new URL(url).getHost()).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
