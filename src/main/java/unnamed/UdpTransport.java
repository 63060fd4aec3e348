package unnamed;

import com.android.volley.NetworkResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * UDP transport
 */
public class UdpTransport implements Transport {

	public NetworkResponse send(NetworkRequest request) {
		try {
			long seconds = ((JsonRequest) request).getDelaySeconds();
			if (seconds > 0) {
				try {
					TimeUnit.SECONDS.sleep(seconds);
				} catch (InterruptedException e) {
					e.printStackTrace();
					throw new Exception();
				}
			}

			DatagramSocket socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.setBroadcast(((JsonRequest)request).isBroadcast());
			socket.bind(new InetSocketAddress(((JsonRequest)request).getBindPort()));
			socket.send(buildPacket(request));
			socket.close();
			return new NetworkResponse((byte[])null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private DatagramPacket buildPacket(NetworkRequest request) throws IOException {
		InputStream stream = request.getPayload().openStream();
		byte[] buffer = new byte[stream.available()];
		stream.read(buffer);

		InetAddress address = InetAddress.getByName(request.getEndpoint());
		return new DatagramPacket(buffer, buffer.length, address, request.getHttpMethod());
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
