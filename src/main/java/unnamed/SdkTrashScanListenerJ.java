/*
 * Relays scan-task callbacks to the shared TrashScanner2, scaling progress into progressExtra on a
 * 0 to 400 scale under the scanner's lock and passing found items to addResult.
 */
package unnamed;

class SdkTrashScanListenerJ implements TaskListener {
    final TrashScanner2 scanner;

    SdkTrashScanListenerJ(TrashScanner2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onMessage(int current, int max, String message) {
        synchronized (scanner.lock) {
            if (max > 0) {
                // Example: current 3 of max 4 gives 300; onError pins the value at 400.
                scanner.progressExtra = (current * 400) / max;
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
        synchronized (scanner.lock) {
            scanner.progressExtra = 400;
        }
    }
}
