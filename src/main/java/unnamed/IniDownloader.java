package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Fetches the update INI for the session from the update server (or the server the session names
 * in OPT_V5_SERVER) into request.iniFile.
 */
public class IniDownloader {
    /** The update server's INI address. */
    public static final String DEFAULT_SERVER = "http://update.example/v5/update.ini";

    private final Context context;
    private final UpdateRequest request;

    public IniDownloader(Context context, UpdateRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Returns the INI's length in bytes, or -1 when it could not be fetched. */
    public int download() {
        String server = TextUtils.isEmpty(request.v5Server) ? DEFAULT_SERVER : request.v5Server;
        Uri.Builder uri = Uri.parse(server).buildUpon()
                .appendQueryParameter("product", request.productId == null ? "" : request.productId)
                .appendQueryParameter("pkg", context.getPackageName())
                .appendQueryParameter("ver", request.configPrimary)
                .appendQueryParameter("build", request.configSecondary)
                .appendQueryParameter("scene", request.updateScene == null ? "" : request.updateScene)
                .appendQueryParameter("manufacturer", request.manufacturer)
                .appendQueryParameter("model", request.model)
                .appendQueryParameter("sdk", request.sdkVersion)
                .appendQueryParameter("release", request.osRelease)
                .appendQueryParameter("locale", request.locale);
        long length = UpdateFileDownloader.fetch(uri.build().toString(), request.iniFile, null);
        return length < 0 ? -1 : (int) length;
    }
}
