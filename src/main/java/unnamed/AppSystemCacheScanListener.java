/*
 * Relays one scan task's callbacks to the shared TrashScanner2. Progress goes into progressLow on
 * a 0 to 200 scale under the scanner's lock, and items go to addResult. onError logs the time
 * since onBegin and pins progress at 200.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.utils.OpLog;

class AppSystemCacheScanListener implements TaskListener {
    final TrashScanner2 scanner;
    long scanStartTime;

    AppSystemCacheScanListener(TrashScanner2 scanner) {
        this.scanner = scanner;
        this.scanStartTime = 0L;
    }

    @Override
    public void onBegin() {
        this.scanStartTime = System.currentTimeMillis();
        OpLog.getInstance().d(scanner.name, "AppSystemCache scan start", "clear_sdk_trash_clear");
    }

    @Override
    public void onMessage(int current, int max, String message) {
        synchronized (scanner.lock) {
            if (max > 0) {
                // Integer arithmetic: current 3 of max 6 gives 600 / 6 = 100. A max of zero or
                // less keeps the old value and avoids dividing by zero.
                scanner.progressLow = (current * 200) / max;
            }
            scanner.reportProgress(message);
        }
    }

    @Override
    public void onItem(FileEntry item) {
        scanner.addResult(item);
    }

    @Override
    public void onStep(int step) {
    }

    @Override
    public void onError(int code) {
        OpLog.getInstance().d(scanner.name, "AppSystemCache scan end time:" + (System.currentTimeMillis() - scanStartTime), "clear_sdk_trash_clear");
        synchronized (scanner.lock) {
            scanner.progressLow = 200;
        }
    }
}
