/*
 * Holds one saved Wi-Fi network row, read by fromCursor. Only the BSSID is exposed, for matching
 * in WifiNetworkManager.
 */
package unnamed;

import android.database.Cursor;

public class WifiNetwork  {
    private String bssid;
    private String ssid;
    private long id;
    private long connectTimes;

    public WifiNetwork() {
        super();
    }

    /**
     * Reads the _id, ssid, bssid and connect_times columns of the current row, so the cursor must
     * be positioned on a row and carry all four.
     */
    public static WifiNetwork fromCursor(Cursor cursor) {
        WifiNetwork network = new WifiNetwork();
        network.id = cursor.getLong(cursor.getColumnIndex("_id"));
        network.ssid = cursor.getString(cursor.getColumnIndex("ssid"));
        network.bssid = cursor.getString(cursor.getColumnIndex("bssid"));
        network.connectTimes = cursor.getLong(cursor.getColumnIndex("connect_times"));
        return network;
    }

    public String getBssid() {
        return this.bssid;
    }
}
