/*
 * Performs the full handshake exchange: a random session key, encrypted with one of two long-term
 * keys, travels with the data encrypted under that session key. On success the reply yields a new
 * session key, tag and expiry in the caller's CacheEntry, which CachedCodec uses later. The
 * session key is static and created once, so every instance encrypts with the same key and
 * decrypts replies with it.
 */
package unnamed;

import android.text.format.Time;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class ProtocolV6Codec {
	private final RequestSender sender;
	/**
	 * Lazily created on the first buildPacket call and kept for the life of the process.
	 */
	private static byte[] sessionKey;
	// placeholder key material
	private static final byte[] FIXED_KEY = new byte[32];
	// placeholder salt
	private static final byte[] SALT = new byte[24];
	private final byte[][] keys;
	private final byte version;

	ProtocolV6Codec(RequestSender sender, byte[][] keys,
			byte version) {
		this.sender = sender;
		this.keys = keys;
		this.version = version;
	}

	byte[] request(byte[] data,
			CacheEntry entry) {
		byte[] packet = buildPacket(data);
		byte[] response = null;
		if (packet != null) {
			response = this.sender.send(packet);
			if (response != null) {
				response = parseResponse(response, entry);
			}
		}
		return response;
	}

	private byte[] buildPacket(byte[] data) {
		if (ProtocolV6Codec.sessionKey == null) {
			ProtocolV6Codec.sessionKey = randomKey();
		}
		try {
			Time time = new Time();
			time.setToNow();
			// The parity of the current second picks the key: an even second uses keys[0] with
			// header byte 1, an odd second uses keys[1] with header byte 2.
			int i = time.second % 2;
			int j = i + 1;
			byte[] keyData = keys[(j - 1)];
			// The session key is encrypted with the chosen long-term key and the salt, so the
			// server can recover it.
			byte[] encryptedKey = IntCodec.encryptKey(keyData, SALT, ProtocolV6Codec.sessionKey);
			byte[] decodedData = ByteCodec2.encode(data);
			byte[] encryptedData = CipherUtil.encrypt(ProtocolV6Codec.sessionKey,
					decodedData);

			if ((encryptedKey == null) || (encryptedData == null)) {
				return null;
			}
			// The header is 14 bytes, then the encrypted key, then the encrypted data. For
			// example, a 32-byte key and 48-byte data give 94 bytes.
			int k = 14 + encryptedKey.length + encryptedData.length;
			byte[] packet = new byte[k];

			packet[0] = 14;
			packet[1] = 6;
			packet[2] = 52;
			packet[3] = 50;
			if (j == 1) {
				packet[4] = 1;
			} else {
				packet[4] = 2;
			}

			// The key length is sent in 8-byte units, so a 32-byte encrypted key is stored as 4.
			packet[5] = (byte) (encryptedKey.length / 8);
			byte[] checksum = IntCodec.toBytes(Checksum.compute(data), true);

			// Bytes 6–9 hold the checksum of the unencoded data.
			for (int i1 = 0; i1 < checksum.length; i1++) {
				packet[(i1 + 6)] = checksum[i1];
			}
			packet[10] = 0;
			packet[11] = 0;
			packet[12] = version;
			packet[13] = 0;

			for (int i1 = 0; i1 < encryptedKey.length; i1++) {
				packet[(i1 + 14)] = encryptedKey[i1];
			}

			for (int i1 = 0; i1 < encryptedData.length; i1++) {
				packet[(14 + encryptedKey.length + i1)] = encryptedData[i1];
			}

			return packet;
		} catch (Exception e) {
		}
		return null;
	}

	private byte[] parseResponse(byte[] data, CacheEntry entry) {
		// The reply needs at least a 16-byte header. Byte 0 gives the header length, byte 1 must
		// be 6 and byte 2 is a status that must be 0.
		if ((data != null) && (data.length >= 16)) {
			try {
				byte b0 = data[0];
				byte b1 = data[1];
				byte b2 = data[2];
				byte b3 = data[3];
				byte b11 = data[11];
				if (b2 != 0) {
					Log.d("V6Protocol", "V6Protocol error:" + String.valueOf(b2));
				}
				if ((b0 == 16) && (b1 == 6) && (b2 == 0)) {
					byte[] payload = new byte[data.length - b0];
					for (int i1 = b0; i1 < data.length; i1++) {
						payload[(i1 - b0)] = data[i1];
					}
					byte[] decoded = ByteCodec2.decode(CipherUtil.decrypt(
							ProtocolV6Codec.sessionKey, payload));
					byte[] checksumBytes = new byte[4];
					for (int i1 = 0; i1 < 4; i1++) {
						// Unlike the request, the reply carries its checksum in bytes 4–7. It is
						// compared against the decrypted and decoded payload.
						checksumBytes[i1] = data[(i1 + 4)];
					}
					if (IntCodec.toInt(checksumBytes, true) == Checksum
							.compute(decoded)) {
						// Byte 11 says how many leading payload bytes form the new session key.
						// The rest is the data returned to the caller. A negative or too-large
						// count throws and is caught, giving null.
						entry.key = new byte[b11];
						for (int i1 = 0; i1 < b11; i1++) {
							entry.key[i1] = decoded[i1];
						}
						int i = decoded.length - b11;
						byte[] result = new byte[i];
						for (int i1 = 0; i1 < i; i1++) {
							result[i1] = decoded[(b11 + i1)];
						}
						entry.tag = new byte[2];
						entry.tag[0] = data[12];
						entry.tag[1] = data[13];
						// Bytes 14–15 give the lifetime in minutes, e.g. 30 sets expiry to now +
						// 1,800,000 ms.
						byte[] expiryBytes = { data[14], data[15] };
						entry.expiry = (System.currentTimeMillis() + IntCodec
								.toInt(expiryBytes, true) * 60L * 1000L);
						return result;
					}
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Returns 16 random bytes, using the default SecureRandom when SHA1PRNG is not available.
	 */
	private static byte[] randomKey() {
		try {
			SecureRandom secureRandom = SecureRandom
					.getInstance("SHA1PRNG");
			byte[] key = new byte[16];
			secureRandom.nextBytes(key);
			return key;
		} catch (NoSuchAlgorithmException e) {
		}
		SecureRandom fallbackRandom = new SecureRandom();
		byte[] key = new byte[16];
		fallbackRandom.nextBytes(key);
		return key;
	}

}
