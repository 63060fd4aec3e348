package unnamed;

/**
 * Told by FileBrowserState when the browsed folder changes: the name to show and the full path.
 */
public interface PathChangeListener
{
    void onPathChanged(String name, String path);
}
