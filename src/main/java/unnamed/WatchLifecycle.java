package unnamed;

/**
 * A watcher the service starts in onCreate and stops in onDestroy.
 */
public interface WatchLifecycle {
    void startWatching();

    void stopWatching();
}
