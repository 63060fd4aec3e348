package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.security.MessageDigest;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Package queries of the engine, through PackageQueries, and the reading of its rule files. The
 * vendor's rule files (o_c_*.dat) and the key they are read with are not part of the app: getKey
 * has none, and a rule stream is then read as it is.
 */
public class ConfigStreamUtils {

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags) {
        try {
            return PackageQueries.impl != null ? PackageQueries.impl.getPackageInfo(pm, packageName, flags) : pm.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /** Activities answering intent (empty on failure). */
    public static List queryActivities(PackageManager pm, Intent intent, int flags) {
        try {
            List l = PackageQueries.impl != null ? PackageQueries.impl.queryIntentActivities(pm, intent, flags) : pm.queryIntentActivities(intent, flags);
            return l == null ? new ArrayList() : l;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /** The key the rule files are read with: none is held by the app (null). */
    public static String getKey(Context context) {
        return null;
    }

    /** The readable rule stream: with no key, the stream itself. */
    public static InputStream decrypt(InputStream in, String key) {
        return in;
    }

    /** One readable rule line: with no key, the line itself. */
    public static String decryptLine(String line, String key) {
        return line;
    }

    /** The 16-byte MD5 digest of data, the form a path hash takes in the rule index. */
    public static byte[] encode(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            return new byte[16];
        }
    }
}
