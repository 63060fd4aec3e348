package unnamed;

/**
 * The app's version as WifiApp gives it to AppBootstrap.setPackageInfo: version 3.5.1, build 1024.
 */
public class AppConfig {
    /** Version name shown in About and sent to the update server. */
    public static final String versionName = "3.5.1";
    /** Version sent with an update request. */
    public static final String primaryValue = versionName;
    /** Build number sent with an update request; the server's code is compared with it. */
    public static final String secondaryValue = "1024";
}
