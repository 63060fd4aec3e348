/*
 * Sends a request either as a full SessionCodec exchange, which may store a per-URL session, or,
 * while that stored session is unexpired, as a PacketCodec exchange keyed by the session's data
 * and two-byte header.
 */
package unnamed;

import android.content.Context;

/**
 * 统一请求入口：按「缓存是否有效、协议版本」分发到 SessionCodec 或 PacketCodec。
 */
public class FetchRouter {

	/**
	 * 根据会话缓存状态与协议版本调用相应编码器。
	 */
	public static FetchResult fetch(Context context, String url, byte[] body, byte[] signKey, byte[] extra) {
		FetchResult resp;
		if (!SessionCodec.isCacheValid(url)) {
			resp = (new SessionCodec()).request(context, url, body, signKey, extra);
		} else {
			byte[] cached = SessionCodec.getCachedData(url);
			byte[] header = SessionCodec.getCachedHeader(url);
			PacketCodec sc = new PacketCodec(cached, header);
			resp = sc.request(context, url, body);
			// A retry as a full exchange happens only when the lighter reply failed and its header
			// yielded version 2. Other failures, including network ones that leave version at 0,
			// are returned as they are.
			if (resp.data == null && sc.getVersion() == 2) {
				resp = (new SessionCodec()).request(context, url, body, signKey, extra);
			}
		}

		return resp;
	}

	public static final byte[] getSaltBytes() {
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0 };
	}

	public static final byte[] getTokenBytes() {
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}
}
