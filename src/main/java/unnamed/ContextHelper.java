package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/** Facts about the app itself that the clean-query server checks. */
public class ContextHelper {

    /** Hex MD5 of the app's first signing certificate ("" when it cannot be read). */
    public static String getSignKey(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (pi.signatures == null || pi.signatures.length == 0) {
                return "";
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest(pi.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < md5.length; i++) {
                sb.append(String.format("%02x", md5[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
