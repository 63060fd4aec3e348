package unnamed;

import android.database.Cursor;

/**
 * Cursor helpers for the media queries.
 */
public class CursorUtils {

    /** Closes the cursor if there is one and it is open. */
    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
