/*
 * Reads and writes one payload file through ChunkLookup under a file lock with a 1000 ms timeout,
 * framed by a 32-byte header held in the shared header object. The header holds a fixed magic
 * number, three big-endian ints, a CRC32 of bytes 0 to 15, a CRC32 of everything from offset 24,
 * and an eight-byte slot value. Bytes from offset 24 are encoded before writing and decoded after
 * reading.
 */
package unnamed;

import com.qihoo360.plugin.clear.ClearModule;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

public class SignedFileStore {

	protected String fileName = "";
	protected PackHeader header = new PackHeader();
	private final FileLocker locker = new FileLocker("dex_default_entryptfile.locker");

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] readPayload() {
		byte[] packet = ChunkLookup.readFile(fileName, getLocker(), ClearModule.getInstance().getContext(), false, getLockTimeout(), null);
		if (packet == null || packet.length < 32) {
			return null;
		}
		byte[] result = null;
		ByteBuffer readBuffer = ByteBuffer.wrap(packet);
		CRC32 crc32 = new CRC32();
		// The header CRC covers only the magic number and the three ints.
		crc32.update(packet, 0, 16);
		int crc32Value = (int) crc32.getValue();
		crc32.reset();
		readBuffer.order(ByteOrder.LITTLE_ENDIAN);
		header.magic = readBuffer.getInt();
		if (header.magic != 1717789556) {
			return null;
		}
		readBuffer.order(ByteOrder.BIG_ENDIAN);
		header.tag = readBuffer.getInt();
		header.version = readBuffer.getInt();
		header.flags = readBuffer.getInt();
		readBuffer.order(ByteOrder.LITTLE_ENDIAN);
		header.headerCrc = readBuffer.getInt();
		if (crc32Value != header.headerCrc) {
			return null;
		}

		header.bodyCrc = readBuffer.getInt();
		// The body CRC is checked on the bytes as stored, before decode. This matches
		// writePayload, which computes it after encode.
		crc32.update(packet, 24, packet.length - 24);
		int checkSumValue = (int) crc32.getValue();
		if (header.bodyCrc != checkSumValue) {
			return null;
		}
		ChunkLookup.decode(packet, 24, packet.length - 24);

		// The slot value is read after decode, from offset 24 of the same array.
		long slotCrcValue = readBuffer.getLong();

		if (slotCrcValue != header.slotCrc) {
			return null;
		}

		int dataLen = packet.length - 32;
		if (dataLen > 0) {
			// The body from offset 32 is decompressed with its own length passed as the size. A
			// file of exactly 32 bytes yields null.
			result = CompressUtil.decompress(packet, 32, dataLen, dataLen, false);
		}

		return result;
	}

	public boolean writePayload(byte[] bytes) {
		boolean result = false;
		try {
			byte[] compressed = null;
			if (bytes != null) {
				compressed = CompressUtil.compress(bytes, 0, bytes.length, false);
			}
			int fileLength = 32 + (compressed != null ? compressed.length : 0);
			ByteBuffer writeBuffer = ByteBuffer.allocate(fileLength);
			writeBuffer.order(ByteOrder.LITTLE_ENDIAN);
			writeBuffer.putInt(1717789556);
			writeBuffer.order(ByteOrder.BIG_ENDIAN);
			writeBuffer.putInt(header.tag);
			writeBuffer.putInt(header.version);
			writeBuffer.putInt(header.flags);
			writeBuffer.order(ByteOrder.LITTLE_ENDIAN);
			CRC32 crc32 = new CRC32();
			crc32.update(writeBuffer.array(), 0, 16);
			header.headerCrc = (int) crc32.getValue();
			crc32.reset();
			writeBuffer.putInt(header.headerCrc);
			writeBuffer.putInt(header.bodyCrc);
			writeBuffer.putLong(header.slotCrc);
			if (compressed != null) {
				writeBuffer.put(compressed);
			}
			// Encoding and the body CRC come after every field is put. The CRC is then written
			// back at absolute offset 20, so the bodyCrc put earlier serves only as a placeholder.
			ChunkLookup.encode(writeBuffer.array(), 24, writeBuffer.array().length - 24);
			crc32.update(writeBuffer.array(), 24, writeBuffer.array().length - 24);
			header.bodyCrc = (int) crc32.getValue();
			writeBuffer.putInt(20, header.bodyCrc);
			result = ChunkLookup.writeFile(fileName, writeBuffer.array(), getLocker(), ClearModule.getInstance().getContext(), false, getLockTimeout());
		} catch (Exception e) {
		}

		return result;
	}

	protected FileLocker getLocker() {
		return locker;
	}

	protected int getLockTimeout() {
		return 1000;
	}
}
