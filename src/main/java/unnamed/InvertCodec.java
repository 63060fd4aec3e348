package unnamed;

class InvertCodec extends ByteCodec {
	public byte[] reverse(byte[] data) {
		for  (int i = 0; i < data.length; ++i) {
			data[i] ^= 0xFFFFFFFF;
		}
		return data;
	}
}
