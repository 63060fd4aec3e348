package unnamed;

/**
 * Plain holder of a depth, a hidden flag and a minimum and maximum size.
 */
public class ScanStat {
	
	public int depth;
	public long minSize;
	public long maxSize;
	public boolean hidden;

	
}
