package unnamed;

class DecompressFilter extends ByteCodec {
	public byte[] reverse(byte[] data) {
		return DeflateUtils.decompress(data);
	}
}
