package unnamed;

import java.io.IOException;

class DecompressFilter extends ByteCodec {
	public byte[] reverse(byte[] data) {
		try {
			return Compressor.decompress(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
