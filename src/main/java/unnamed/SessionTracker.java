package unnamed;

import android.content.Context;

/**
 * The use session: a new id starts when 30 s passed without activity.
 */
public class SessionTracker {

    /** The current session id, starting a new one after 30 s of no activity. */
    public static synchronized String getSession(Context context) {
        long now = System.currentTimeMillis();
        String session = PreferenceStore.getString(context, "Session", null);
        long last = PreferenceStore.getLong(context, "SessionTime", 0L);
        if (session == null || now - last > 30000L) {
            session = Long.toHexString(now);
            PreferenceStore.putString(context, "Session", session);
        }
        PreferenceStore.putLong(context, "SessionTime", now);
        return session;
    }

    /** Records activity at time, keeping the session alive. */
    public static synchronized void update(Context context, long time) {
        PreferenceStore.putLong(context, "SessionTime", time);
    }
}
