package unnamed;

import android.content.Context;

/**
 * A lock shared by threads of this process and by other processes of the app, guarding one data
 * file in the files directory; built on FileLockHolder (an OS file lock named after the locker).
 */
public class FileLocker {

    private final String name;
    private FileLockHolder holder;

    public FileLocker(String name) {
        this.name = name;
    }

    /**
     * Waits up to timeoutMillis for the lock; true when it is held. deleteOnRelease removes the
     * lock file on unlock.
     */
    public synchronized boolean tryLock(Context context, boolean deleteOnRelease, int timeoutMillis) {
        if (holder == null)
            holder = new FileLockHolder(context, name, deleteOnRelease);
        int tries = Math.max(1, timeoutMillis / 100);
        return holder.acquire(tries, 100, false);
    }

    /** Same as tryLock; callers treat a timeout as a failed operation. */
    public boolean lock(Context context, boolean deleteOnRelease, int timeoutMillis) {
        return tryLock(context, deleteOnRelease, timeoutMillis);
    }

    /** Releases the lock if held. */
    public synchronized void unlock() {
        if (holder != null)
            holder.release();
    }
}
