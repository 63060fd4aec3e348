package unnamed;

/**
 * Told by NetworkRegistry when connectivity changes and when the screen goes on or off; each call
 * carries whether a network is available and its class (-101 Wi-Fi, 2/3/4 mobile generations, 0
 * none).
 */
public interface NetworkChangeListener {
    void onConnectivityChanged(boolean networkIsAvailable, int networkClass);

    void onScreenOn(boolean networkIsAvailable, int networkClass);

    void onScreenOff(boolean networkIsAvailable, int networkClass);
}
