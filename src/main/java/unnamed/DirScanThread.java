/*
 * Thread that scans one directory with DirScanner using the given options, stores the resulting
 * count, and then notifies the uploader.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

class DirScanThread extends Thread {
    final CrashReportUploader uploader;
    private final File dir;
    private int fileCount;
    private final HashMap options;

    public DirScanThread(CrashReportUploader uploader, File dir, HashMap options, String threadName) {
        super(threadName);
        this.uploader = uploader;
        this.dir = dir;
        // The count stays -1 when the path is missing or is not a directory; in that case
        // onScanFinished is not called either.
        this.fileCount = -1;
        this.options = options;
    }

    public int getFileCount() {
        return this.fileCount;
    }

    @Override
    public void run() {
        if((this.dir.exists()) && (this.dir.isDirectory())) {
            this.fileCount = new DirScanner(this.uploader.context).scan(this.dir, this.options);
            this.uploader.onScanFinished();
        }
    }
}
