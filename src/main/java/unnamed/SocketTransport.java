package unnamed;

import com.android.volley.NetworkResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketTransport implements Transport {

	private static final String TAG = SocketTransport.class.getSimpleName();
	private byte[] buffer;

	public SocketTransport() {
		// Reusable 1KiB buffer
		this.buffer = new byte[1024];
	}

	public NetworkResponse send(NetworkRequest request) throws IOException {
		DataInputStream socketIn = null;
		DataOutputStream socketOut = null;
		Socket socket;

		int attempts = 5;
		while (true) {
			socket = null;
			try {
				socket = new Socket();
				socket.connect(new InetSocketAddress(request.getEndpoint(),
						request.getHttpMethod()), 2000);
				break;
			} catch (IOException e) {
				e.printStackTrace();
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e1) {
						e.printStackTrace();
					}
				}

				if (0 == --attempts) {
					throw new IOException();
				}
			}
		}

		try {
			// 1. Write request payload
			socketOut = new DataOutputStream(new BufferedOutputStream(
					socket.getOutputStream()));
			socketOut.write(1);
			InputStream payload = request.getPayload().openStream();
			try {
				writeStream(socketOut, payload);
			} finally {
				payload.close();
			}

			// 2. Read response payload
			socketIn = new DataInputStream(new BufferedInputStream(socket.
					getInputStream()));
			int length =  socketIn.readInt();
			if (length > 8 * 1000) {
				throw new IOException();
			}

			byte[] data = new byte[length];
			socketIn.readFully(data, 0, length);
			return new NetworkResponse(data);

		} catch (IOException e) {
			if (socketOut != null) socketOut.close();
			if (socketIn != null) socketIn.close();
			if (socket != null) socket.close();
			throw new IOException();
		} finally {
			socket.close();
		}
	}

	private void writeStream(DataOutputStream out, InputStream in) {
		try {
			out.writeInt(in.available());

			int bytes = in.read(buffer, 0, buffer.length);
			while (bytes > 0) {
				out.write(buffer, 0, bytes);
				bytes = in.read(buffer, 0, buffer.length);
			}

			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				out.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
}
