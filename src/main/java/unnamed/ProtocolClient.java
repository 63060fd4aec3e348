/*
 * Sends data to a server over a session that is cached in a static map and shared by clients. When
 * no valid entry exists, a ProtocolV6Codec handshake sends the data, establishes a new key and
 * tag, and stores them. Otherwise CachedCodec reuses the stored key and tag. A failure whose reply
 * reports version 2 triggers a fresh handshake. Entries are saved only after a call returns data,
 * so a failed attempt never replaces the cache.
 */
package unnamed;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ProtocolClient {
	/**
	 * Keyed by byte[][] arrays, which HashMap matches by identity. Only clients holding the same
	 * array instance share an entry.
	 */
	private static Map cache = new HashMap();
	// placeholder key material
	private static final byte[][] DEFAULT_KEYS = new byte[][] {
			new byte[32],
			new byte[32] };
	private final ProtocolHandler handler = new ProtocolHandler(this,
			Looper.getMainLooper());
	private byte[][] keys = DEFAULT_KEYS;
	private int protocolVersion = 10;
	private RequestSender sender = null;

	public ProtocolClient(String url, String host, boolean useThread) {
		this.sender = new RequestSender(url, host, useThread);
	}

	public ProtocolResult send(byte[] data) {
		return exchange(data);
	}

	private CacheEntry getCachedEntry() {
		// Expired entries, or entries without a key, count as missing but stay in the map until
		// overwritten.
		byte[][] key = this.keys == null ? DEFAULT_KEYS : this.keys;
		synchronized (cache) {
			long now = System.currentTimeMillis();

			CacheEntry entry = (CacheEntry) cache.get(key);
			if ((entry == null) || (now >= entry.expiry)
					|| (entry.key == null)) {
				entry = null;
			}

			return entry;
		}
	}

	private void saveEntry(CacheEntry entry) {
		synchronized (ProtocolClient.cache) {
			cache.put(this.keys, entry);
		}
		return;
	}

	private ProtocolResult exchange(byte[] data) {
		ProtocolResult result = new ProtocolResult();
		// Null or empty input returns a ProtocolResult whose data is null, without any network
		// traffic.
		if (data != null && data.length != 0) {
			CacheEntry cachedEntry = getCachedEntry();
			if (cachedEntry == null) {
				CacheEntry fresh = new CacheEntry();
				ProtocolV6Codec codec = new ProtocolV6Codec(sender, keys,
						((byte) protocolVersion));
				result.data = codec.request(data, fresh);
				if (result.data != null) {
					saveEntry(fresh);
				}
			} else {
				byte[] key = cachedEntry.key;
				byte[] tag = cachedEntry.tag;
				CachedCodec codec = new CachedCodec(sender, key, tag,
						(byte) protocolVersion);
				result.data = codec.send(data);
				// Other failures return null data and keep the cached entry for the next call.
				if ((result.data == null) && (codec.getResponseVersion() == 2)) {
					CacheEntry fresh = new CacheEntry();
					ProtocolV6Codec v6Codec = new ProtocolV6Codec(sender, keys,
							((byte) protocolVersion));
					result.data = v6Codec.request(data, fresh);
					if (result.data != null) {
						saveEntry(fresh);
					}
				}
			}
			return result;
		}
		return result;
	}
}
