/*
 * Stand-in for android.net.http.AndroidHttpClient, the platform HTTP client that Android removed
 * in API 23 and that neither android-all nor Maven Central serves. It does the real work over
 * Apache httpclient 4.5: requests go out with the given User-Agent, redirects are not followed
 * (as in the platform class), and close() releases the connections. HTTPS uses the platform's
 * default TLS socket factory and hostname verifier (httpclient's own SSL factory clashes with
 * the legacy org.apache.http.conn.ssl classes android-all still carries).
 */
package android.net.http;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

public final class AndroidHttpClient {
	private final CloseableHttpClient delegate;

	private AndroidHttpClient(String userAgent) {
		PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.register("https", new TlsSocketFactory())
						.build());
		delegate = HttpClientBuilder.create().setConnectionManager(connections).setUserAgent(userAgent)
				.disableRedirectHandling().build();
	}

	/** Returns a new client sending the given User-Agent; the context is not needed here. */
	public static AndroidHttpClient newInstance(String userAgent, Context context) {
		return new AndroidHttpClient(userAgent);
	}

	/** Returns a new client sending the given User-Agent. */
	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	/** Sends the request and returns the response; its entity must be consumed or closed. */
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return delegate.execute(request);
	}

	/** Releases the client's connections. */
	public void close() {
		try {
			delegate.close();
		} catch (IOException e) {
		}
	}

	/** TLS over the platform's default SSL socket factory, checking the host name. */
	private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {
		@Override
		public Socket createSocket(HttpContext context) {
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			Socket plain = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				plain.bind(localAddress);
			}
			plain.connect(remoteAddress, connectTimeout);
			return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
			ssl.startHandshake();
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
				ssl.close();
				throw new SSLException("Host name '" + target + "' does not match the certificate");
			}
			return ssl;
		}
	}
}
