/*
 * Runs one scan of a category's paths on the TrashScanner it was built with, and does nothing if
 * that scanner is already cancelled. When DeviceInfoUtil.initialized is set, it also logs the
 * elapsed time together with the relative path of the category and of each of its children.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.util.ArrayList;
import java.util.Iterator;

class ScanTrashRunnable implements Runnable {

    ScanTrashRunnable(TrashScanner scanner, ArrayList items, FileEntry category) {
        this.scanner = scanner;
        this.paths = items;
        this.category = category;
    }

    final TrashScanner scanner;
    final ArrayList paths;
    final FileEntry category;

    @Override
    public void run() {
        long t = 0;
        if (DeviceInfoUtil.initialized) {
            t = System.currentTimeMillis();
        }
        if (!scanner.isCancelled()) {
            scanner.scanItem(paths, category);
            if (DeviceInfoUtil.initialized) {
            	t = System.currentTimeMillis() - t;
                StringBuilder sb = new StringBuilder();
                sb.append(category.relativePath).append(' ');
                // Children may be null; then only the category's own path is logged.
                if (category.children != null) {
                    for (Iterator it = category.children.iterator(); it.hasNext(); ) {
                        sb.append(((FileEntry) it.next()).relativePath).append(' ');
                    }
                }
                String msg = "scanTrashInfo time:" + t + " " + sb.toString();
                OpLog.getInstance().d(TrashScanner.logTag, msg, "clear_sdk_trash_clear");
            }
        }
    }
}
