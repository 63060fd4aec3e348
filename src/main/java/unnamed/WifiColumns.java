/*
 * Content URI for the wifi table, plus the standard BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface WifiColumns extends BaseColumns {
    Uri CONTENT_URI = Uri.parse("content://com.qihoo.wifi/wifi");
}
