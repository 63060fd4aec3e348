/*
 * Forwards each per-file result to its TrashClearer and bumps the owner's count first; the start
 * and progress callbacks do nothing.
 */
package unnamed;

class AdvanceListener implements ProgressListener2 {
    final TrashClearer owner;

    AdvanceListener(TrashClearer owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onResult(int total, int totalCount, FileEntry fileEntry) {
        TrashClearer clearer = this.owner;
        ++clearer.processedCount;
        // Passes the owner's counters, not the total arguments of this call.
        this.owner.notifyProgress(this.owner.processedCount, this.owner.totalCount, fileEntry);
    }
}
