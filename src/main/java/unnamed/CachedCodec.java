/*
 * Sends data over an already established session, using a key and two-byte tag taken from a cache
 * entry. send builds a 12-byte header followed by the data encoded with ByteCodec2 and encrypted
 * with the cached key. It passes the packet to RequestSender and then checks and decrypts the
 * reply. parseResponse records the reply's version nibble even when the reply is rejected, so
 * callers read getResponseVersion after send to decide whether to start a new session.
 */
package unnamed;

public class CachedCodec {

	private byte[] key;
	private byte[] tag;
	private byte version;
	RequestSender sender = null;

	/**
	 * Stays 0 until a reply of at least 12 bytes has been parsed.
	 */
	private int responseVersion = 0;

	CachedCodec(RequestSender sender, byte[] key, byte[] tag, byte version) {
		this.sender = sender;
		this.key = key;
		this.tag = tag;
		this.version = version;
	}

	/**
	 * Returns null if the packet cannot be built, if nothing comes back, or if the reply fails its
	 * header or checksum test.
	 */
	byte[] send(byte[] data) {
		byte[] request = buildPacket(data);
		byte[] result = null;
		if (request != null) {
			byte[] response = this.sender.send(request);
			if (response != null) {
				result = parseResponse(response);
			}
		}
		return result;
	}

	int getResponseVersion() {
		return this.responseVersion;
	}

	private byte[] buildPacket(byte[] data) {
		try {
			byte[] compressedData = ByteCodec2.encode(data);
			byte[] encryptedData = CipherUtil.encrypt(key, compressedData);
			byte[] request = null;
			if (encryptedData != null) {
				int index = 0;
				// Layout: bytes 0–3 are fixed, 4–5 are the session tag, 6–9 hold the checksum of
				// the unencoded data, 10 is the version and 11 is zero. The encrypted body starts
				// at 12. For example, a 40-byte body gives a 52-byte packet.
				request = new byte[12 + encryptedData.length];
				request[0] = 12;
				request[1] = 11;
				request[2] = 2;
				request[3] = 3;
				request[4] = tag[0];
				request[5] = tag[1];
				byte[] checksum = IntCodec.toBytes(Checksum.compute(data), true);
				for (int i = 0; i < checksum.length; i++) {
					request[6 + i] = checksum[i];
				}
				request[10] = this.version;
				request[11] = 0;
				while (index < encryptedData.length) {
					request[12 + index] = encryptedData[index];
					index++;
				}
			}
			return request;
		} catch (Exception e) {
			// Any encoding or encryption exception yields null, and send then skips the network
			// call.
			return null;
		}
	}

	private byte[] parseResponse(byte[] response) {
		if ((response != null) && (response.length >= 12)) {
			try {
				byte b0 = response[0];
				byte b1 = response[1];
				byte b2 = response[2];
				byte b3 = response[3];
				// The arithmetic shift takes the high nibble, so a byte 0x23 gives version 2. This
				// is set before the header test below.
				this.responseVersion = (b2 >> 4);
				if ((b0 == 12) && (b1 == 11) && (b2 == 2)) {
					// Byte 0 also acts as the header length, so the payload starts at offset 12.
					byte[] payload = new byte[response.length - b0];
					for (int i = b0; i < response.length; i++) {
						payload[(i - b0)] = response[i];
					}
					byte[] checksumBytes = new byte[4];
					for (int i = 0; i < 4; i++) {
						checksumBytes[i] = response[(i + 6)];
					}
					byte[] decoded = ByteCodec2.decode(CipherUtil.decrypt(this.key, payload));
					// The checksum covers the decoded plaintext, so a wrong key or corrupted body
					// gives null rather than garbage.
					if (Checksum.compute(decoded) == IntCodec.toInt(checksumBytes, true)) {
						return decoded;
					}
				}
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

}
