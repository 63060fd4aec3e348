package unnamed;

public abstract class ByteCodec {
	public abstract byte[] reverse(byte[] input);
}
