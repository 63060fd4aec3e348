/*
 * Callback through which ApkCacheScanner and BigFileScanner hand each classified FileEntry upward.
 */
package unnamed;

public interface ScanResultListener {
	void onResult(final FileEntry fileEntry);
}
