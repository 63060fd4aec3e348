/*
 * Tracks which saved Wi-Fi network the device is on. registerListener adds a WifiStateListener to
 * WatchServiceMgr. On a CONNECTED event the listener looks up the current BSSID among the saved
 * networks and stores the match; on DISCONNECTED it clears it. The list is read from
 * WifiColumns.CONTENT_URI the first time a lookup needs it and then kept, so rows added later are
 * not seen.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.qihoo.wifi.main.WifiApp;

import java.util.ArrayList;
import java.util.Iterator;

public class WifiNetworkManager {
    private static WifiNetworkManager instance;
    private static final String TAG = WifiNetworkManager.class.getSimpleName();
    private WifiNetwork currentNetwork;
    private ArrayList networks;
    private WatchListener listener;
    /**
     * Package-private so WifiStateListener can reach the system services.
     */
    Context context;

    public WifiNetworkManager() {
        listener = new WifiStateListener(this);
        context = WifiApp.getContext();
    }

    public static WifiNetworkManager getInstance() {
        if(WifiNetworkManager.instance == null) {
            WifiNetworkManager.instance = new WifiNetworkManager();
        }

        return WifiNetworkManager.instance;
    }

    public void registerListener() {
        WatchServiceMgr.getInstance().addStatusListener(this.listener);
    }

    final void onBssidConnected(String bssid) {
        // currentNetwork becomes null when no saved network has this BSSID.
        this.setCurrentNetwork(this.findByBssid(bssid));
    }

    void setCurrentNetwork(WifiNetwork network) {
        this.currentNetwork = network;
    }

    private void loadNetworks() {
        // A non-null list means loading already succeeded. A null cursor still counts as success
        // and caches an empty list.
        if(this.networks != null) {
            return;
        }

        ArrayList list = new ArrayList();
        Cursor cursor = context.getContentResolver().query(WifiColumns.CONTENT_URI, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(WifiNetwork.fromCursor(cursor));
                }
            }
            // Assigned only after every row is read, so a query or read failure leaves networks
            // null and the next lookup tries again.
            networks = list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public WifiNetwork findByBssid(String bssid) {
        this.loadNetworks();
        // A null BSSID or a failed load returns null; otherwise the first network with an equal
        // BSSID wins.
        if(bssid != null && this.networks != null) {
            Iterator iterator = this.networks.iterator();
            do {
                if(!iterator.hasNext()) {
                    break;
                }

                Object o = iterator.next();
                if(!bssid.equals(((WifiNetwork)o).getBssid())) {
                    continue;
                }

                return (WifiNetwork)o;
            }
            while(true);
        }

        return null;
    }
}
