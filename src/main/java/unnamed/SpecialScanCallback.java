/*
 * Listener for the special scan that forwards each found item to the owning TrashScanner2's
 * addResult and ignores every other event.
 */
package unnamed;

class SpecialScanCallback implements TaskListener {
    final SpecialScanRunnable owner;

    SpecialScanCallback(SpecialScanRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onMessage(int i, int i1, String s) {

    }

    @Override
    public void onItem(FileEntry fileEntry) {
        owner.owner.addResult(fileEntry);
    }

    @Override
    public void onStep(int i) {

    }

    @Override
    public void onError(int i) {

    }
}
