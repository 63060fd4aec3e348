package unnamed;

/**
 * item基类
 */
public abstract class SortableItem implements Comparable {
	
	private long sortKey; //item的排序字段
	private boolean done; //item完成标记
	
	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}
	
	public long getSortKey() {
		return sortKey;
	}

	public void setSortKey(long sortKey) {
		this.sortKey = sortKey;
	}

	/**
	 * item标识
	 */
	public abstract long getId();
	
	public abstract void setProgress(int p);
	
	@Override
	public int compareTo(Object another) {
		return compareBySortKey((SortableItem) another);
	}
	
	// larger sort keys come first
	public int compareBySortKey(SortableItem another) {
		// Sorts by descending sort key. Equal keys return 0.
		return getSortKey() < another.getSortKey() ? 1 : (getSortKey() == another.getSortKey() ? 0 : -1);
	}

}
