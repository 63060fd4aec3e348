package unnamed;

/**
 * The service's link to the PC: probe it (cm 1010), ask for rights (cm 1013) and fetch its info.
 */
public interface Connector {
    void connectLine();

    void authenticate();

    void requestLumoInfo();
}
