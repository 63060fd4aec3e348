package unnamed;

class CompressFilter extends ByteFilter {
	private final static DecompressFilter decompressFilter = new DecompressFilter();

	public byte[] transform(byte[] data) {
		return DeflateUtils.compress(data);
	}

	public ByteCodec getInverse() {
		return decompressFilter;
	}
}
