/*
 * Pairs a directory with its depth below the scan root, for use on SdCardScanThread's stack.
 */
package unnamed;

import java.io.File;

class ScanNode {
	public File dir;
	public int depth;

	public ScanNode(File dir1, int depth1) {
		this.dir = dir1;
		this.depth = depth1;
	}
}
