package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * The "header" of an upload package: app key, app and SDK version, device and system.
 */
public class HeaderBuilder {

    /** A new header for appKey. */
    public static JSONObject build(Context context, String appKey, boolean hasException) throws Exception {
        JSONObject header = new JSONObject();
        update(context, appKey, header);
        return header;
    }

    /** Fills header's fields for appKey in place. */
    public static void update(Context context, String appKey, JSONObject header) throws Exception {
        header.put("k", appKey);
        header.put("m2", Logger2.getM2(context));
        header.put("sdk", SdkConfig.getSdkVersion());
        header.put("os", "Android " + Build.VERSION.RELEASE);
        header.put("model", Build.MODEL);
        try {
            header.put("v", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            header.put("v", "");
        }
    }
}
