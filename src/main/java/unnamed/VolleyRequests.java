/*
 * Queues a secure Volley JSON request to subAddress; its body is the client info header built from
 * ctx and the watch service's lumo, and jsonCallback receives both success and error.
 */
package unnamed;

import android.content.Context;

public class VolleyRequests {
	public static void sendRequest(String subAddress,
			JsonCallback jsonCallback, Context ctx) {
		String jsonHeader = ClientInfoHeader.create(ctx, WatchServiceMgr
				.getInstance().getLumo()).toString();
		RequestBuilder builder = new RequestBuilder();
		BaseJsonRequest jsR = builder.setPath(subAddress)
				.setTimeoutMs(0).setBody(jsonHeader).setListener(jsonCallback)
				.setErrorListener(jsonCallback).setKind(2)
				.setSecure(true).build();
		com.android.volley.RequestQueue mQueue = VolleyQueues
				.getQueue(2);
		mQueue.add(jsR);
	}
}
