/*
 * Delivers a request packet and returns the raw reply, or null. With threading enabled, send first
 * runs a UDP query to port 53 on a shared background thread and waits up to 500 ms. On timeout it
 * starts an HTTP POST while the UDP query keeps running. The task aborts that POST when the query
 * finishes, and if the POST yields nothing, send waits for the query's answer. Without threading,
 * only the HTTP POST is used.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;

public class RequestSender {
	/**
	 * Shared by all senders and single-threaded, so UDP queries run one after another.
	 */
	private static ExecutorService executor = null;
	private String url = null;
	private String host = null;

	private boolean useThread = false;

	RequestSender(String url, String host, boolean useThread) {
		this.url = url;
		this.host = host;
		this.useThread = useThread;
		// Created only once a threaded sender is built, which send relies on before submitting.
		if (this.useThread && executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	byte[] send(byte[] request) {
		RequestCallable requestCallable = null;
		AbortableTask task = null;
		boolean phrase1Timeout = false;

		if (useThread) {
			requestCallable = new RequestCallable(this, request);
			task = new AbortableTask(this, requestCallable);
			executor.submit(task);
			try {
				// A reply within 500 ms ends the call. A null reply or an exception falls through
				// to a plain POST, and a timeout leaves the query running.
				byte[] result = (byte[]) task.get(500L, TimeUnit.MILLISECONDS);
				if (result != null) {
					return result;
				}
				phrase1Timeout = false;
			} catch (TimeoutException e) {
				phrase1Timeout = true;
			} catch (Exception e) {
				phrase1Timeout = false;
			}
		}
		// After a timeout, the POST is registered with the task so the finishing UDP query aborts
		// it. The aborted POST then returns null.
		byte[] result = phrase1Timeout ? post(request, task) : post(request, null);
		// The wait has no time limit here, but the query's 5-second socket timeout bounds it.
		if (result == null && phrase1Timeout) {
			try {
				result = (byte[]) task.get();
			} catch (Exception e) {
			}
		}
		return result;
	}

	private byte[] post(byte[] request, AbortableTask task) {
		// A new client is created for each call and closed in finally, so no connections are
		// pooled between requests.
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
		HttpPost httpPost = new HttpPost(url);
		HttpEntity entity = new ByteArrayEntity(request);
		httpPost.setEntity(entity);
		if (task != null) {
			task.setRequest(httpPost);
		}
		byte[] result = null;
		try {
			HttpResponse response = httpClient.execute(httpPost);
			// Only a 200 response is read, in 8 KB chunks. Any other status gives null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream inputStream = response.getEntity().getContent();
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int count;
				while ((count = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}
				result = outputStream.toByteArray();
			}
		} catch (ConnectTimeoutException e) {
			// Timeouts, I/O errors (including an abort from AbortableTask) and all other
			// exceptions or errors give null.
			return result;
		} catch (IOException ioException) {
			return result;
		} catch (Exception | Error exception) {
		} finally {
			httpClient.close();
		}
		return result;
	}

	final byte[] query(byte[] request) {
		byte[] result;
		DatagramSocket socket = null;
		try {
			InetAddress host = InetAddress.getByName(this.host);
			socket = new DatagramSocket();
			// The packet goes as one datagram to the configured host on port 53, and one reply is
			// awaited for up to 5000 ms.
			DatagramPacket requestPacket = new DatagramPacket(request,
					request.length, host, 53);
			int timeout = 5000;
			socket.setSoTimeout(timeout);
			socket.send(requestPacket);
			// A datagram larger than 1472 bytes is cut to this size, since DatagramSocket drops
			// the excess.
			byte[] responseData = new byte[1472];
			DatagramPacket responsePacket = new DatagramPacket(responseData,
					responseData.length);
			socket.receive(responsePacket);

			int length = responsePacket.getLength();
			responseData = responsePacket.getData();
			// The reply is copied to its exact received length.
			result = new byte[length];
			for (int i = 0; i < length; ++i) {
				result[i] = responseData[i];
			}
			socket.close();
		} catch (Exception e) {
			result = null;
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
		return result;
	}
}
