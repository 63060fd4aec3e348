/*
 * Binder that only holds a reference to its NetworkService for clients that bind to it.
 */
package unnamed;

import android.os.Binder;

import com.qihoo.sdk.report.network.NetworkService;

public class NetworkBinder extends Binder {
    final NetworkService service;

    public NetworkBinder(NetworkService service) {
        this.service = service;
    }
}
