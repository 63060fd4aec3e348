package unnamed;

/**
 * What a BackupManager reports about the photo backup it runs, on the main thread.
 */
public interface BackupManagerListener {
    /** A backup is running: show its running state. */
    void refresh();

    /** done of total photos are on the PC; path is the photo being sent (may be null); progress is 0-100. */
    void updateProgress(int done, int total, String path, float progress);

    /** Every photo of the backup reached the PC. */
    void onBackupComplete();

    /** The backup stopped before every photo reached the PC. */
    void onBackupFailed();
}
