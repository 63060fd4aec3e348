/*
 * Runnable that scans one top-level directory for TrashDiskScanner on its thread pool and then
 * reports progress. It calls back into scanDirectory with the parameters captured by scanFiles. It
 * advances the owner's shared doneCount under countLock, so progress messages from concurrent
 * tasks stay consistent.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.util.List;

class DirScanTask implements Runnable {
	final TrashDiskScanner owner;
	final String lowerName;
	final boolean skipFilter;
	final long sizeLimit;
	final String dirPath;
	final int rootPathLength;
	final List excludeList;

    DirScanTask(TrashDiskScanner owner, String lowerName, boolean skipFilter, long sizeLimit,
			String dirPath, int rootPathLength, List excludeList) {
		this.owner = owner;
		this.lowerName = lowerName;
		this.skipFilter = skipFilter;
		this.sizeLimit = sizeLimit;
		this.dirPath = dirPath;
		this.rootPathLength = rootPathLength;
		this.excludeList = excludeList;
	}

	@Override
    public void run() {
        long startTimeMillis = DeviceInfoUtil.initialized ? System.currentTimeMillis() : 0L;
        // the "android" directory is allowed two more levels of depth
        int depth;
        if (lowerName.equals("android")) {
            // Starting at -1 instead of 1 lets scanDirectory, which stops past depth 4, descend
            // six levels instead of four.
            depth = -1;
        } else {
            depth = 1;
        }
        owner.scanDirectory(skipFilter, sizeLimit, dirPath, depth, rootPathLength, excludeList);
        // doneCount is shared by all tasks, and incrementing and reporting under one lock keeps
        // the counts in order. For example, the third task to finish reports 3 of dirCount.
        synchronized (owner.countLock) {
            owner.doneCount = 1 + owner.doneCount;
            owner.callback.onMessage(owner.doneCount, owner.dirCount, dirPath);
        }
        // Timing is measured and logged only when DeviceInfoUtil is initialized.
        if (DeviceInfoUtil.initialized) {
        	OpLog.getInstance().d(TrashDiskScanner.TAG, (new StringBuilder()).append("scanDirectory time: ").append(System.currentTimeMillis() - startTimeMillis).append(" ").append(dirPath).toString(), "clear_sdk_trash_clear");
        }
    }
}
