package unnamed;

import android.content.pm.IPackageDataObserver;

/**
 * Turns an asynchronous package manager callback into a blocking wait. Waiters loop on finished
 * under this object's monitor.
 */
class PackageDataObserver extends IPackageDataObserver.Stub {
    final AppSystemCacheCleaner owner;
    boolean finished = false;
    boolean succeeded = false;

    PackageDataObserver(AppSystemCacheCleaner cleaner) {
        this.owner = cleaner;
    }

    // Called by the package manager when the operation is done; wakes up the waiting thread.
    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        synchronized (this) {
            // Both fields are written under the same lock, so a waiter that sees finished also
            // sees the result.
            this.succeeded = succeeded;
            this.finished = true;
            notifyAll();
        }
    }
}
