package unnamed;

/**
 * Whether the phone still has to log in to the PC: true until the session is authorised.
 */
public class LoginUtil {
	public static boolean needsLogin() {
		return WatchServiceMgr.getInstance().getStateCode() != WifiState.AUTHORIZED;
	}
}
