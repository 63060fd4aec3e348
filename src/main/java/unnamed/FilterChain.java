package unnamed;

import java.util.ArrayList;

class FilterChain extends ByteFilter {
	private ArrayList filters;
	private ByteCodec inverseCache;

	public FilterChain() {
		filters = new ArrayList();
	}

	public void addFilter(ByteFilter filter) {
		filters.add(filter);
	}

	public int getFilterCount() {
		return filters.size();
	}

	public ByteFilter getFilter(int i) {
		return (ByteFilter)filters.get(i);
	}

	public byte[] transform(byte[] input) {
		byte[] data = input;
		for (int i = 0; i < filters.size(); ++i) {
			ByteFilter filter = (ByteFilter)filters.get(i);
			data = filter.transform(data);
		}
		return data;
	}

	public ByteCodec getInverse() {
		if (inverseCache == null) {
			synchronized (ByteFilter.class) {
				if (inverseCache == null) {
					inverseCache = new ChainCodec(this);
				}
			}
		}

		return inverseCache;
	}
}
