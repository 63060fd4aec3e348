/*
 * Holds an exclusive lock on a file named prefix plus ".lock" in the app's private files
 * directory, through a RandomAccessFile channel. acquire opens the file and locks it, either with
 * a bounded tryLock retry loop or with a blocking lock. release undoes this. Both are synchronized
 * and are the only public paths that change the handles and the locked flag.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class FileLockHolder {
    private final static String TAG = FileLockHolder.class.getSimpleName();

    private final String lockName;
    private final Context context;
    /**
     * When true, the lock file is deleted on release and also after a failed acquire.
     */
    private final boolean deleteOnRelease;
    private File lockFile;

    private RandomAccessFile lockFile_raf;
    private FileChannel fileChannel;
    private FileLock fileLock;

    /**
     * Makes a second acquire return at once, and makes release do nothing when no lock is held.
     */
    private boolean locked = false;

    public FileLockHolder(Context context, String prefix, boolean deleteOnRelease) {
        this.context = context;
        this.deleteOnRelease = deleteOnRelease;

        this.lockName = prefix + ".lock";
    }

    public synchronized boolean acquire(int nRetryCounts, int nSleepMillis, boolean block) {
        if (locked) {
            // A holder that already has the lock returns true without touching the file again.
            return locked;
        }
        lockFile = context.getFileStreamPath(lockName);

        try {
            lockFile_raf = new RandomAccessFile(lockFile, "rw");
        } catch (FileNotFoundException ex) {
            return locked;
        }

        fileChannel = lockFile_raf.getChannel();

        //普通情况下，锁定失败可以返回
        if (!block) {
            // nRetryCounts is the number of tryLock attempts, and 0 or less means none, so acquire
            // fails. The sleep follows every failed attempt, the last one included, so 3 attempts
            // at 100 ms can cost 3 tries and 300 ms.
            while (nRetryCounts-- > 0) {
                try {
                    // tryLock returns null instead of waiting when another process holds the lock.
                    fileLock = fileChannel.tryLock();
                } catch (IOException ex) {
                    //IGNORE
                }
                if (fileLock != null) {
                    locked = true;
                    break;
                }
                if (nSleepMillis > 0) {
                    try {
                        Thread.sleep(nSleepMillis);
                    } catch (InterruptedException ex) {
                        //IGNORE
                    }
                }
            }
        }
        //阻塞模式下，一直等待直到获得锁
        else {
            try {
                // lock() waits until the lock is free; any failure leaves locked false.
                fileLock = fileChannel.lock();
                locked = true;
            } catch (Exception ex) {
                //IGNORE
            }
        }

        if (!locked) {
            // A failed attempt closes the channel and the file, so no handle stays open.
            closeHandles();
            if (lockFile != null && deleteOnRelease) {
                lockFile.delete();
                lockFile = null;
            }
        }
        return locked;
    }

    public synchronized void release() {
        if (locked) {
            if (deleteOnRelease) {
                // The file is deleted while the lock is still held, before fileLock.release frees
                // it.
                lockFile.delete();
            }
            try {
                fileLock.release();
            } catch (IOException ex) {
                //IGNORE
            }
            fileLock = null;

            closeHandles();

            locked = false;
        }
    }

    private void closeHandles() {
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException ex) {
                //IGNORE
            }
            fileChannel = null;
        }
        if (lockFile_raf != null) {
            try {
                lockFile_raf.close();
            } catch (IOException ex) {
                //IGNORE
            }
            lockFile_raf = null;
        }
        // lockFile is cleared too, so the next acquire looks the path up again.
        lockFile = null;
    }

    @Override
    public String toString() {
        return lockName + " " + deleteOnRelease;
    }
}
