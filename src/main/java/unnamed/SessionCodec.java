/*
 * Runs the full exchange. Each instance makes a 16-byte random key, wraps it with the caller's
 * sign key and extra bytes, encrypts the compressed body with it, and decrypts the reply with the
 * same key. A reply may carry a session prefix, a two-byte header and a lifetime, which are stored
 * per URL in a static map that FetchRouter reads through the static getters. Each get and put
 * synchronizes on that map.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SessionCodec {
	/**
	 * Keys are request URLs and values are SessionEntry objects. A later reply that carries a
	 * prefix replaces the URL's entry.
	 */
	private static Map sessions = new HashMap(); // 会话缓存
	public byte[] randomKey;    // 本次请求生成的随机密钥
	public byte[] packet;      // 打包后的请求数据
	private byte[] input;      // 待加密的明文

	public SessionCodec() {
		// The key is made once per instance, so reusing an instance reuses the key unless
		// refreshKey is called.
		refreshKey();
	}

	public void refreshKey() {
		randomKey = newRandomBytes();
	}

	//-------------------------------------------------------------------------
	// Public API
	//-------------------------------------------------------------------------

	public FetchResult request(Context context, String url, byte[] body, byte[] signKey, byte[] extra) {
		packet = null;
		buildRequest(body, signKey, extra);

		FetchResult resp;
		if (packet == null) {
			resp = new FetchResult();
			resp.resultCode = -101;//网络数据编译错误
		} else {
			resp = HttpFetcher.fetchBytes(url, context, packet);
			resp.data = parseResponse(url, resp.data);
			if (resp.data == null) {
				resp.resultCode = -102;//网络返回数据解析错误
			}
		}

		return resp;
	}

	public static byte[] getCachedData(String url) {
		SessionEntry session;
		synchronized (sessions) {
			session = (SessionEntry) sessions.get(url);
		}

		return session != null ? session.data : null;
	}

	public static byte[] getCachedHeader(String url) {
		SessionEntry session;
		synchronized (sessions) {
			session = (SessionEntry) sessions.get(url);
		}

		return session != null ? session.header : null;
	}

	public static boolean isCacheValid(String url) {
		long now = System.currentTimeMillis();
		SessionEntry session;
		synchronized (sessions) {
			session = (SessionEntry) sessions.get(url);
		}

		// An entry counts as valid only while it exists, is unexpired and holds data.
		return session != null && now < session.expiresAt && session.data != null;
	}

	//-------------------------------------------------------------------------
	// Build / Parse
	//-------------------------------------------------------------------------
	private void buildRequest(byte[] param, byte[] signKey, byte[] extra) {
		try {
			input = param;
			byte[] signature = ByteUtil.wrapKey(signKey, extra, randomKey);
			byte[] encoded = CompressUtil.compress(input, 0, input.length, true);
			if (encoded == null) {
				return;
			}
			ByteBuffer buf = ByteBuffer.allocate(encoded.length + 4);
			buf.order(ByteOrder.BIG_ENDIAN);
			buf.putInt(input.length);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			buf.put(encoded);
			byte[] enc = AesUtil.encrypt(randomKey, buf.array());
			if (signature == null || enc == null) {
				return;
			}
			// The 14-byte header holds 14, 6, 52, 49 and 1, then the signature length in
			// eight-byte units, then a checksum of the uncompressed body, then four zero bytes.
			// The signature and then the ciphertext follow. A 24-byte signature stores 3 in byte 5
			// and puts the ciphertext at offset 38.
			packet = new byte[14 + signature.length + enc.length];
			packet[0] = 14;  // header length
			packet[1] = 6;
			packet[2] = 52;
			packet[3] = 49;
			packet[4] = 1;
			packet[5] = (byte) (signature.length / 8);

			byte[] inputHash = ByteUtil.intToBytes(ChecksumUtil.checksum(input), true);
			for (int i = 0; i < inputHash.length; i++) {
				packet[i + 6] = inputHash[i];
			}

			packet[10] = 0;
			packet[11] = 0;
			packet[12] = 0;
			packet[13] = 0;

			for (int j = 0; j < signature.length; j++) {
				packet[j + 14] = signature[j];
			}

			for (int k = 0; k < enc.length; k++) {
				packet[signature.length + 14 + k] = enc[k];
			}
		} catch (Exception e) {
		}
	}

	private byte[] parseResponse(String url, byte[] resp) {
		// Replies are rejected if shorter than 16 bytes, or unless the header bytes are 16, 6 and
		// 0 with a low nibble of 1 in byte 3. The checksum at offsets 4 to 7 must match the
		// decompressed data.
		if (resp != null && resp.length >= 16) {
			byte[] result = null;
			try {
				byte hdrLen = resp[0];
				byte flags = resp[1];
				int verHi = resp[2];
				int verLo = resp[3] & 15;
				byte includeOriginal = resp[11];
				if (hdrLen != 16 || flags != 6 || verHi != 0 || verLo != 1) {
					return null;
				}

				byte[] body = new byte[resp.length - hdrLen];
				for (int i = hdrLen; i < resp.length; i++) {
					body[i - hdrLen] = resp[i];
				}

				byte[] dec = AesUtil.decrypt(randomKey, body);
				if (dec == null || dec.length < 4) {
					return null;
				}
				ByteBuffer buf = ByteBuffer.wrap(dec);
				buf.order(ByteOrder.BIG_ENDIAN);
				int uncomSize = buf.getInt();
				byte[] decomp = CompressUtil.decompress(dec, 4, dec.length - 4, uncomSize, true);
				byte[] crc = new byte[4];

				for (int j = 0; j < 4; j++) {
					crc[j] = resp[j + 4];
				}

				if (ByteUtil.bytesToInt(crc, true) != ChecksumUtil.checksum(decomp)) {
					return null;
				}

				// Byte 11 counts the leading decompressed bytes that belong to the session. The
				// caller gets the rest: with 8 and 50 decompressed bytes, the result is bytes 8 to
				// 49. A value of 0 stores nothing.
				result = new byte[decomp.length - includeOriginal];
				for (int k = 0; k < result.length; k++) {
					result[k] = decomp[includeOriginal + k];
				}

				if (includeOriginal > 0) {
					SessionEntry session = new SessionEntry();
					session.data = new byte[includeOriginal];
					for (int l = 0; l < session.data.length; l++) {
						session.data[l] = decomp[l];
					}
					session.header = new byte[2];
					session.header[0] = resp[12];
					session.header[1] = resp[13];
					byte[] expBytes = new byte[]{resp[14], resp[15]};
					int expireMin = ByteUtil.bytesToInt(expBytes, true);
					// Bytes 14 and 15 give the lifetime in minutes, less ten seconds. For example,
					// 30 minutes sets expiry 1,790,000 ms from now.
					session.expiresAt = System.currentTimeMillis() + expireMin * 1000L * 60 - 10000L;
					synchronized (sessions) {
						sessions.put(url, session);
					}

					return result;
				}
			} catch (Exception e) {
			}

			return result;
		} else {
			return null;
		}
	}

	//-------------------------------------------------------------------------
	// Random Key
	//-------------------------------------------------------------------------

	private static byte[] newRandomBytes() {
		byte[] bytes;
		try {
			// If the SHA1PRNG algorithm is unavailable, the default SecureRandom is used. Either
			// way the key is 16 bytes, an AES-128 key length.
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			bytes = new byte[16];
			sr.nextBytes(bytes);
		} catch (NoSuchAlgorithmException e) {
			SecureRandom random = new SecureRandom();
			bytes = new byte[16];
			random.nextBytes(bytes);
		}

		return bytes;
	}
}
