/*
 * Content URI for the transmission table, plus the standard BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface TransmissionColumns extends BaseColumns {
    Uri CONTENT_URI = Uri.parse("content://com.qihoo.wifi/transmission");
}
