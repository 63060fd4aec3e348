package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Caches a binder to "rt_server_clear_service" and starts that service on demand.
 */
public class RtServiceConnector  {
    private static final String tag = RtServiceConnector.class.getSimpleName();
    /**
     * Static, so only one starter thread runs across all instances. RtServiceStarter resets it
     * when done.
     */
    public static boolean starting = false;
    private final RtServiceHelper helper = new RtServiceHelper();
    private IRemoteService service;
    private boolean stopped;

    /**
     * A pending wait in getService ends at its next 100 ms poll.
     */
    public void stop() {
        this.stopped = true;
    }

    /**
     * Blocks the calling thread for up to about 15 s (three rounds of 5 s). Once found, the
     * service is cached and returned without a lookup. Returns null when the helper reports not
     * running.
     */
    public IRemoteService getService(Context context) {
        IRemoteService result = null;
        if (this.service != null) {
            result = this.service;
        } else if ((this.helper != null) && (this.helper.isRunning())) {
            int retries = 0;
            while (true) {
                {
                    // Looks up first, so an already running service is reused without a start.
                    IBinder binder = ActivityStopper.getService("rt_server_clear_service");
                    if (binder != null) {
                        this.service = RemoteServiceStub.asInterface(binder);
                    }
                    if (this.service == null) {
                        startService(context, this.helper);
                        // After stop, returns at once, possibly with null.
                        if (!this.stopped) {
                            // poll every 100 ms for up to 5 s
                            int totalWaitTime = 0;
                            do {
                                 SystemClock.sleep(100L);
                                 totalWaitTime = totalWaitTime + 100;
                                 if (this.stopped) {
                                     break;
                                 }
                                 binder = ActivityStopper.getService("rt_server_clear_service");
                                 if (binder != null) {
                                     this.service = RemoteServiceStub.asInterface(binder);
                                 }
                            } while ((this.service == null) && (totalWaitTime < 5000));
                        } else {
                            return this.service;
                        }
                    }
                    if (this.service != null) {
                        return this.service;
                    }
                    // Gives up after three rounds and returns whatever is cached, possibly null.
                    retries = retries + 1;
                    if (retries < 3) {
                        continue;
                    }
                }
                result = this.service;
                return result;
            }
        }
        return result;
    }

    /**
     * Synchronized together with the static flag, so concurrent callers start at most one thread.
     */
    private static synchronized void startService(Context context, RtServiceHelper helper) {
        if (!starting) {
            starting = true;
            Thread thread = new Thread(new RtServiceStarter(helper, context));
            thread.start();
        }
    }

    /**
     * A null service is ignored and remote failures are swallowed.
     */
    public static void sendCommand(IRemoteService service, String command) {
        if (service != null) {
            try {
                service.sendCommand(command);
            } catch (Exception e) {
            }
        }
    }

    public static void sendAlternateCommand(IRemoteService service, String command) {
        if (service != null) {
            try {
                service.sendAlternateCommand(command);
            } catch (Exception e) {
            }
        }
    }
}
