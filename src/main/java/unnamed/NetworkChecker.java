/*
 * Network diagnostics. checkNetworkAsync queues a check on the shared EventDispatcher executor,
 * but only when bit 5 of the SDK flags is set. checkNetwork resolves the target host and tries a
 * TCP connect to it. When the target is closed or unresolved, it probes a fixed reference host
 * instead. The results go into a status event as string flags, with device connectivity as the
 * event's value.
 */
package unnamed;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class NetworkChecker {
	public static void checkNetworkAsync(Context context, String url) {
		if (!Logger2.hasBit(ConfigStore.getSdkFlags(context),
				5))
			return;
		NetworkCheckTask task = new NetworkCheckTask(context, url);
		EventDispatcher.executor.execute(task);
	}

	static JSONObject checkNetwork(Context context, String url, int port) {
		JSONObject result = null;

		boolean isConnected = Logger2.isConnected(context);

		String ip = null;
		String host = null;
		String port0 = null;
		String port2 = null;
		try {
			URL netUrl = new URL(url);
			host = netUrl.getHost();

			InetSocketAddress local_80_addr = new InetSocketAddress(netUrl.getHost(), port);

			// A host that did not resolve leaves getAddress null. Then ip and port stay null and
			// only the reference host is probed.
			if ((local_80_addr != null) && (local_80_addr.getAddress() != null)) {
				ip = local_80_addr.getAddress().getHostAddress();
				if (checkPort(netUrl.getHost(), port)) {
					port0 = "1";
				} else {
					port0 = "0";
				}

				// the reference host is only probed when the target port is closed
				if (port0.equals("0"))
				{
					if (checkPort("www.reachability.example", 80)) {
						port2 = "1";
					} else {
						port2 = "0";
					}
				}
			} else {
				port2 = checkPort("www.reachability.example", 80) ? "1" : "0";
			}
		} catch (Exception e) {
			// A malformed URL or other failure marks ip as err and still probes the reference
			// host.
			ip = "err";

			Logger2.log("NetworkCheck", "", e);

			port2 = checkPort("www.reachability.example", 80) ? "1" : "0";
		}

		Logger2.log("NetworkCheck", "检测完成");
		try {
			// A null entry means that step was skipped. For example, an open target gives port "1"
			// and port360 null.
			HashMap extras = new HashMap();
			extras.put("ip", ip);
			extras.put("host", host);
			extras.put("port", port0);
			extras.put("port360", port2);

			// Connectivity becomes the event value, 1 or 0. If building fails, null is returned
			// and the caller saves nothing.
			result = EventBuilder.buildEvent(context,
					"__DC_Network_Status__", null, extras,
					isConnected ? 1 : 0, null, null,
					System.currentTimeMillis());
		} catch (Exception e) {
			Logger2.log("NetworkCheck", "", e);
		}
		return result;
	}

	private static boolean checkPort(String host, int port) {
		boolean isPortOpen = false;
		Logger2.log("NetworkCheck", "开始检测端口:host=" + host + ",port=" + port);
		Socket socket = new Socket();
		try
		{
			// Both the connect and read timeouts are 30 seconds, so each probe can block its
			// thread for that long.
			socket.setSoTimeout(30000);
			InetSocketAddress socketAddress = new InetSocketAddress(host, port);

			socket.connect(socketAddress, 30000);

			isPortOpen = true;
		} catch (Exception e) {
			Logger2.log("NetworkCheck", "portCheck error", e);
		}
		finally
		{
			try {
				// The socket is closed on every path, whether or not the connect succeeded.
				socket.close();
			} catch (Exception closeError) {
				Logger2.log("NetworkCheck", "portCheck error", closeError);
			}
		}

		return isPortOpen;
	}
}
