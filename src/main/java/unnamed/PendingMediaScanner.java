package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Collects deleted media files and has the media scanner drop them in one go. */
public class PendingMediaScanner {

    private static final List pending = new ArrayList();

    public static synchronized void addPendingFile(File file) {
        pending.add(file.getAbsolutePath());
    }

    /** Asks the media scanner to rescan every pending path, then forgets them. */
    public static void flushPendingScan(Context context) {
        String[] paths;
        synchronized (PendingMediaScanner.class) {
            if (pending.isEmpty()) {
                return;
            }
            paths = (String[]) pending.toArray(new String[pending.size()]);
            pending.clear();
        }
        try {
            MediaScannerConnection.scanFile(context, paths, null, null);
        } catch (Exception e) {
        }
    }
}
