/*
 * Holds three Volley request queues, created and started by initQueues, and hands one out by type.
 * Type 0 is the primary queue over SocketTransport, 1 the secondary over UdpTransport, 2 the
 * standard Volley queue, and any other type gives null. The first two have no cache and a single
 * network thread, so their requests run one at a time.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;

public class VolleyQueues {
    private static RequestQueue primaryQueue;
    private static RequestQueue secondaryQueue;
    private static RequestQueue defaultQueue;

    public static void initQueues(Context context) {
        defaultQueue = Volley.newRequestQueue(context);
        defaultQueue.start();
        primaryQueue = new RequestQueue(new NoCache(), VolleyNetwork.create(new SocketTransport()), 1);
        primaryQueue.start();
        secondaryQueue = new RequestQueue(new NoCache(), VolleyNetwork.create(new UdpTransport()), 1);
        secondaryQueue.start();
    }

    /**
     * Returns null for every type until initQueues has run.
     */
    public static RequestQueue getQueue(int type) {
        RequestQueue queue;
        switch (type) {
            case 0: {
                queue = VolleyQueues.primaryQueue;
                break;
            }
            case 1: {
                queue = VolleyQueues.secondaryQueue;
                break;
            }
            case 2: {
                queue = VolleyQueues.defaultQueue;
                break;
            }
            default: {
                queue = null;
                break;
            }
        }
        return queue;
    }
}
