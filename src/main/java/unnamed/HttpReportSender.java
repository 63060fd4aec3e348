/*
 * Sends report data as an HTTP POST and turns the response code into a SendResult. getInstance
 * hands out one shared instance and overwrites the static type that every caller then sees through
 * getType. After a successful post, the server's resolved address is stored as LastIP. After a
 * failure, a background network check starts, at most once until the next success re-arms it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

public class HttpReportSender implements ReportSender {
	private static HttpReportSender instance = null;
	/**
	 * Static, so each getInstance call changes the type reported by the one shared instance.
	 */
	private static int type;
	/**
	 * Gates the diagnostic check so a run of failures triggers it only once. Each success sets it
	 * back to true.
	 */
	private boolean needsNetworkCheck = true;

	private HttpReportSender() {
		// Connection reuse is turned off process-wide below API level 8.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			System.setProperty("http.keepAlive", "false");
	}

	@Override
	public int getType() {
		return type;
	}

	public static ReportSender getInstance(int newType) {
		type = newType;

		if (instance == null) {
			instance = new HttpReportSender();
		}

		return instance;
	}

	@Override
	public SendResult send(Context context, String requestData)
			throws IOException
	{
		SendResult sendResult = new SendResult();

		// The initial URL is used while ReportSender2.enabled is set. The first success clears
		// that flag, so later sends go to ConfigStore.httpUrl.
		String postUrl = ConfigStore.initialHttpUrl;

		if (!ReportSender2.enabled) {
			postUrl = ConfigStore.httpUrl;
		}

		HttpURLConnection conn = null;
		try {
			conn = Logger2.openConnection(postUrl, "POST",
					requestData, "UTF-8");

			int resultCode = conn.getResponseCode();
			Logger2.log("Network", "post:" + resultCode);

			// Any 2xx code counts as success: 204 succeeds, 304 does not. The code's text becomes
			// the message.
			sendResult.setSuccess(resultCode >= 200 && resultCode < 300);
			sendResult.setMessage(resultCode + "");
			if (sendResult.isSuccess()) {
				ReportSender2.enabled = false;

				URL url = new URL(postUrl);

				// Constructing the address resolves the host name; port 80 is not used beyond
				// that. An unresolved host leaves getAddress null, so nothing is stored.
				InetSocketAddress serverAddress = new InetSocketAddress(
						url.getHost(), 80);

				if (serverAddress.getAddress() != null) {
					PreferenceStore.putString(context, "LastIP", serverAddress
							.getAddress().getHostAddress());
				}
				this.needsNetworkCheck = true;
			}
			else if (this.needsNetworkCheck) {
				NetworkChecker.checkNetworkAsync(context, postUrl);
				this.needsNetworkCheck = false;
			}
		}catch (AssertionError assertionError)
		{
			// some platforms report socket failures as AssertionError
			if (isSocketNameError(assertionError)) {
				// Rethrown as IOException so callers handle it like any other send failure. Any
				// other AssertionError propagates unchanged.
				throw new IOException(assertionError.getMessage());
			}

			throw assertionError;
		}
		catch (Exception e) {
			// Other failures are not rethrown: the result stays unsuccessful and carries the
			// exception message.
			sendResult.setMessage(e.getMessage());

			Logger2.log("QHStatAgent",
					"上传数据出错: " + requestData, e);

			if (this
					.needsNetworkCheck) {
				NetworkChecker.checkNetworkAsync(context, postUrl);
				this.needsNetworkCheck = false;
			}
		} finally {
			// Runs on every path, including the rethrown errors.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return sendResult;
	}

	private static boolean isSocketNameError(AssertionError assertionError)
	{
		// Requires a cause and a message containing the getsockname text. The message null check
		// keeps contains from throwing.
		return (assertionError.getCause() != null) && (assertionError.getMessage() != null) && (assertionError.getMessage().contains("getsockname failed"));
	}
}
