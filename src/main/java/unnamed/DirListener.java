package unnamed;

/**
 * Told by PathCache which folder is now shown.
 */
public interface DirListener {
    void onPathChanged(String path);
}
