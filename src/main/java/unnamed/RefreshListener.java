package unnamed;

/**
 * Asks a screen to reload what it shows.
 */
public interface RefreshListener {
    void refresh();
}
