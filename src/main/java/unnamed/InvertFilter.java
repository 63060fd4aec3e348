package unnamed;

/**
 * Byte invert filter
 */

class InvertFilter extends ByteFilter {
	private static final InvertCodec inverseCodec = new InvertCodec();

	public byte[] transform(byte[] data) {
		for (int i = 0; i < data.length; ++i) {
			data[i] ^= 0xFFFFFFFF;
		}
		return data;
	}

	public ByteCodec getInverse() {
		return inverseCodec;
	}
}
