package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Image downloader that adds request headers (the PC's "UA" header) given as the options' extra
 * for the downloader.
 */
public class HeaderImageDownloader extends BaseImageDownloader {

    public HeaderImageDownloader(Context context) {
        super(context);
    }

    /** Returns a copy of options whose downloads carry the given headers. */
    public static DisplayImageOptions withHeaders(DisplayImageOptions options, Map<String, String> headers) {
        return new DisplayImageOptions.Builder().cloneFrom(options).extraForDownloader(headers).build();
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet()) {
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        return connection;
    }
}
