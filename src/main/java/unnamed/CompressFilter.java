package unnamed;

import java.io.IOException;

class CompressFilter extends ByteFilter {
	private final static DecompressFilter decompressFilter = new DecompressFilter();

	public byte[] transform(byte[] data) {
		try {
			return Compressor.compress(data);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public ByteCodec getInverse() {
		return decompressFilter;
	}
}
