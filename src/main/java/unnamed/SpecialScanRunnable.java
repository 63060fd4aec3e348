/*
 * Builds a SpecialScanner over the given roots and publishes it on the owning TrashScanner2. It
 * then runs the scanner, with results routed back through SpecialScanCallback, and logs the start
 * and the elapsed time around startScan.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.util.ArrayList;

class SpecialScanRunnable implements Runnable {

    final TrashScanner2 owner;
    final FileScanner cacheFilter;
    final ArrayList roots;

    SpecialScanRunnable(TrashScanner2 owner, FileScanner cacheFilter, ArrayList rootDirs) {
        this.owner = owner;
        this.cacheFilter = cacheFilter;
        roots = rootDirs;
    }

    @Override
    public void run() {
        // The scanner is stored on the owner before startScan, so the owner's runScans can reach
        // it while the scan runs.
        owner.specialScanner = new SpecialScanner(owner.context, cacheFilter, roots);
        owner.specialScanner.configure(-1, null, new SpecialScanCallback(this));
        long startMs = System.currentTimeMillis();
        String msg = "Special scan start";
        OpLog.getInstance().d(owner.name, msg, "clear_sdk_trash_clear");
        owner.specialScanner.startScan();
        startMs = System.currentTimeMillis() - startMs;
        msg = "Special scan time:" + startMs;
        OpLog.getInstance().d(owner.name, msg, "clear_sdk_trash_clear");
    }
}
