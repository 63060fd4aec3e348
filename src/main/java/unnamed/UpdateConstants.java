package unnamed;

/**
 * The app's identity for update, feedback and statistics requests. packageName, distChannel and
 * fullName are set by AppBootstrap.setPackageInfo.
 */
public class UpdateConstants {
    /** Version of the app. */
    public static final String versionName = AppConfig.versionName;
    /** Version sent in statistics headers. */
    public static final String VERSION = AppConfig.versionName;
    public static String packageName;
    public static String distChannel;
    public static String fullName;
}
