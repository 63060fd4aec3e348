package unnamed;

class ChainCodec extends ByteCodec {
	private FilterChain chain;

	public ChainCodec(FilterChain chain) {
		this.chain = chain;
	}

	public byte[] reverse(byte[] input) {
		byte[] data = input;
		for (int i = chain.getFilterCount() - 1; i >= 0; --i) {
			ByteFilter filter = chain.getFilter(i);
			data = filter.getInverse().reverse(data);
		}
		return data;
	}
}
