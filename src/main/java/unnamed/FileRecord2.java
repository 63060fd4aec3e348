/*
 * Pairs a File with an int depth value, both public and mutable.
 */
package unnamed;

import java.io.File;

public final class FileRecord2 {
	public File file;
	public int depth;

	FileRecord2(File file, int depth) {
		this.file = file;
		this.depth = depth;
	}
}
