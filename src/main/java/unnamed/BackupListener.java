package unnamed;

import java.util.List;

/**
 * Told by a PhotoWatcher which photos are new since the last backup.
 */
public interface BackupListener {
    /** The new photos (paths), empty when none. */
    void onPhotosFound(List<String> photos);
}
