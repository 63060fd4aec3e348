/*
 * Encodes a request for the lighter path using a key and two-byte header taken from a stored
 * session, sends it, then validates and decodes the reply. request builds into the packet field
 * and posts it. parsePacket records the reply's version, so getVersion reflects the last request
 * made.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketCodec {

	private final byte[] key;   // AES key
	private final byte[] iv;    // 会话缓存的头部字节
	private int version = 0;    // 当前缓存对应的协议版本
	private byte[] packet;     // 打包后的请求数据
	private byte[] payload;    // 待加密的明文

	public PacketCodec(byte[] key, byte[] iv) {
		this.key = key;
		this.iv = iv;
	}

	//-------------------------------------------------------------------------
	// Public API
	//-------------------------------------------------------------------------

	public FetchResult request(Context context, String url, byte[] body) {
		// Clearing first means a failed build leaves packet null, which request reports as -101
		// instead of resending an older packet.
		packet = null;
		buildPacket(body);

		FetchResult resp;
		if (packet == null) {
			resp = new FetchResult();
			resp.resultCode = -101;//网络数据编译错误
		} else {
			resp = HttpFetcher.fetchBytes(url, context, packet);
			resp.data = parsePacket(resp.data);
			if (resp.data == null) {
				resp.resultCode = -102;//网络返回数据解析错误
			}
		}

		return resp;
	}

	//-------------------------------------------------------------------------
	// Build / Parse
	//-------------------------------------------------------------------------

	private void buildPacket(byte[] param) {
		try {
			payload = param;
			byte[] encoded = CompressUtil.compress(payload, 0, payload.length, true);
			// The plaintext is the original length as a big-endian int followed by the compressed
			// bytes. A 100-byte body compressing to 40 bytes gives 44 bytes to encrypt.
			ByteBuffer buf = ByteBuffer.allocate(encoded.length + 4);
			buf.order(ByteOrder.BIG_ENDIAN);
			buf.putInt(payload.length);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			buf.put(encoded);

			byte[] enc = AesUtil.encrypt(key, buf.array());
			if (enc != null) {
				// The 12-byte header holds the bytes 12, 11, 1 and 3, then the two session header
				// bytes, then a four-byte checksum of the uncompressed body, then 10 and 0. The
				// ciphertext starts at offset 12.
				packet = new byte[enc.length + 12];
				packet[0] = 12;  // header length
				packet[1] = 11;
				packet[2] = 1;
				packet[3] = 3;
				packet[4] = iv[0];
				packet[5] = iv[1];

				byte[] crc = ByteUtil.intToBytes(ChecksumUtil.checksum(payload), true);
				for (int i = 0; i < crc.length; i++) {
					packet[i + 6] = crc[i];
				}

				packet[10] = 10;
				packet[11] = 0;

				for (int j = 0; j < enc.length; j++) {
					packet[j + 12] = enc[j];
				}
			}
		} catch (Exception e) {
		}
	}

	private byte[] parsePacket(byte[] data) {
		if (data == null || data.length < 12) {
			return null;
		}
		try {
			byte hdrLen = data[0];
			byte flags = data[1];
			byte verByte = data[2];
			byte typeByte = data[3];

			// The version is stored before the header check, so it is recorded even for replies
			// that are then rejected.
			version = verByte >> 4;
			if (hdrLen != 12 || flags != 11 || verByte != 1) {
				return null;
			}

			byte[] encData = new byte[data.length - hdrLen];
			for (int i = hdrLen; i < data.length; i++) {
				encData[i - hdrLen] = data[i];
			}

			byte[] crc = new byte[4];
			for (int j = 0; j < 4; j++) {
				crc[j] = data[j + 6];
			}

			byte[] dec = AesUtil.decrypt(key, encData);
			if (dec == null || dec.length < 4) {
				return null;
			}
			ByteBuffer buf = ByteBuffer.wrap(dec);
			buf.order(ByteOrder.BIG_ENDIAN);
			int uncompSize = buf.getInt();

			byte[] result = CompressUtil.decompress(dec, 4, dec.length - 4, uncompSize, true);
			// The checksum at offsets 6 to 9 must match the decompressed data, otherwise null is
			// returned.
			if (ChecksumUtil.checksum(result) != ByteUtil.bytesToInt(crc, true)) {
				return null;
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	public int getVersion() {
		return version;
	}
}
