package unnamed;

/** Events of a trash clear. */
public interface ProgressListener2 {
    void onStart();

    /** The clear ended with this result. */
    void onProgress(int result);

    /** One item was handled. */
    void onResult(int progress, int type, FileEntry entry);
}
