/*
 * Accepts any name ending in ".log", case-sensitively, whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {
	LogFileFilter() {
		super();
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".log");
	}
}
