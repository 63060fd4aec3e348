package unnamed;

/**
 * Session states as the older screens name them, valued as the live watch service reports them
 * (WatchServiceMgr.getStateCode(): 0 no PC, 2 online, 3 authorising, 4 authorised). The older
 * states the live session never takes have values outside 0..4.
 */
public class WifiState {
	/** No PC session. */
	public static final int IDLE = 0;
	/** The PC is being looked for. */
	public static final int CONNECTING = 1;
	/** The PC answered: online without admin rights. */
	public static final int CONNECTED = 2;
	/** Online as a plain user (the same live state as CONNECTED). */
	public static final int USER = 2;
	/** Authorisation with the PC is running. */
	public static final int AUTHORIZING = 3;
	/** Authorised: the PC granted admin rights. */
	public static final int AUTHORIZED = 4;
	/** Admin (the same live state as AUTHORIZED). */
	public static final int ADMIN = 4;
	/** Older states with no live counterpart. */
	public static final int DISCONNECTED = -1;
	public static final int DISABLED = -2;
	public static final int UNAUTHORIZED = -3;
	public static final int GUEST = -4;
	public static final int DEAUTHED = -5;
	public static final int SCAN_TIMEOUT = -6;
	public static final int REMOTE_CLOSED = -7;
}
