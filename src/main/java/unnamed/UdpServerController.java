/*
 * Contract for starting, stopping and notifying a UDP server of network changes, and reading its
 * port.
 */
package unnamed;

import android.net.NetworkInfo;

public interface UdpServerController {

    void onNetworkChanged(NetworkInfo networkInfo);

    void start();

    void stop();

    int getPort();

}
