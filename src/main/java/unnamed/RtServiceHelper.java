package unnamed;

import android.content.Context;
import android.os.IBinder;

import com.qihoo.cleandroid.sdk.i.plugins.IPtManager;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.List;

/**
 * Wraps the plugin manager for calls over the rt connection. Every method tolerates a null
 * manager.
 */
public class RtServiceHelper  {
    private static final String tag = RtServiceHelper.class.getSimpleName();
    /**
     * Starts true, but the first isRunning call always queries, because lastCheck starts at 0.
     */
    private boolean rtRunning = true;
    private long lastCheck = 0L;
    private final IPtManager ptManager;

    public RtServiceHelper() {
        this.ptManager = ClearModule.getInstance().getPtManager();
    }

    public RtServiceHelper(IPtManager manager) {
        this.ptManager = manager;
    }

    public boolean isRunning() {
        boolean result = false;

        if (this.ptManager == null) {
            result = false;
        } else {
            // re-query at most every 30 s
            if (Math.abs(System.currentTimeMillis() - this.lastCheck) > 30000L) {
                this.rtRunning = this.ptManager.isRtServiceRunning();
                this.lastCheck = System.currentTimeMillis();
            }
            result = this.rtRunning;
        }
        return result;
    }

    /**
     * Returns null for a null manager, no connection, or any exception. A connection, once
     * obtained, is always dismissed.
     */
    public byte[] execBytes(Context context, String command, List args, List data, long timeout) {
        byte[] bytes = null;
        if (this.ptManager != null) {
            IBinder binder = null;
            try {
                binder = this.ptManager.getRtConn(context);
                if (binder != null) {
                    bytes = this.ptManager.exec(binder, command, args, data);
                }
            } catch (Exception e) {
            } finally {
                if (binder != null) {
                    this.ptManager.dismissConn(context, binder);
                }
            }
        }
        return bytes;
    }

    /**
     * True only when execvp returns 0. Any exception gives false, and the connection is still
     * dismissed.
     */
    public boolean execSucceeds(Context context, String command, List args, long timeout) {
        boolean succeeds = false;
        if (this.ptManager != null) {
            IBinder binder = null;
            try {
                binder = this.ptManager.getRtConn(context);
                if ((binder != null)
                    && (this.ptManager.execvp(binder, command, args) == 0))
                    succeeds = true;
            } catch(Exception exception) {
            } finally {
                if (binder != null) {
                    this.ptManager.dismissConn(context, binder);
                }
            }
        }
        return succeeds;
    }
}
