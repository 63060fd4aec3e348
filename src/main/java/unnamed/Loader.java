package unnamed;

/**
 * Loads data and hands it to the callback it was built with.
 */
public interface Loader {
    void load();
}
