/*
 * Progress hook whose handler takes a context and a progress value and ignores both.
 */
package unnamed;

import android.content.Context;

public class UpdateProgressNoop {
    // Intentionally does nothing.
    public static void handleProgress(Context context, int progress) {
    }
}
