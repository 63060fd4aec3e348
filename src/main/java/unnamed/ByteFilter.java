package unnamed;

public abstract class ByteFilter {
	private static final InvertFilter invertFilter;
	private static final CompressFilter compressFilter;
	private static final FilterChain chainFilter;

	static {
		invertFilter = new InvertFilter();
		compressFilter = new CompressFilter();
		chainFilter = new FilterChain();

		chainFilter.addFilter(invertFilter);
		chainFilter.addFilter(compressFilter);
	}

	public static ByteFilter getInvertFilter() {
		return invertFilter;
	}

	public static ByteFilter getChainFilter() {
		return chainFilter;
	}

	public abstract byte[] transform(byte[] input);

	public abstract ByteCodec getInverse();
}
