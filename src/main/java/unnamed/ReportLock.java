package unnamed;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * A named lock held across threads (a semaphore per name) and processes (a file lock in the SDK's
 * folder), so that two uploads never run at once.
 */
public class ReportLock {
    private static final Map<String, Semaphore> locks = new HashMap<String, Semaphore>();

    private final Semaphore semaphore;
    private final RandomAccessFile file;
    private FileLock fileLock;
    private boolean held;

    private ReportLock(Context context, String name) {
        synchronized (locks) {
            Semaphore s = locks.get(name);
            if (s == null) {
                s = new Semaphore(1);
                locks.put(name, s);
            }
            semaphore = s;
        }
        File f = ConfigStore.getDataFile(context, name + ".lock");
        f.getParentFile().mkdirs();
        try {
            file = new RandomAccessFile(f, "rw");
        } catch (java.io.FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lock named name. */
    public static ReportLock create(Context context, String name) {
        return new ReportLock(context, name);
    }

    /** Takes the lock if it is free; false when it is held elsewhere. */
    public boolean tryLock() throws Exception {
        if (!semaphore.tryAcquire()) {
            return false;
        }
        FileChannel channel = file.getChannel();
        fileLock = channel.tryLock();
        if (fileLock == null) {
            semaphore.release();
            return false;
        }
        held = true;
        return true;
    }

    /** Waits for the lock and takes it. */
    public void lock() throws Exception {
        semaphore.acquire();
        held = true;
        fileLock = file.getChannel().lock();
    }

    /** Lets the lock go if this object holds it. */
    public void release() {
        try {
            if (fileLock != null) {
                fileLock.release();
                fileLock = null;
            }
        } catch (Exception e) {
            Logger2.log("Lock", "", e);
        }
        if (held) {
            held = false;
            semaphore.release();
        }
    }

    /** Closes the lock file. */
    public void close() {
        try {
            file.close();
        } catch (Exception e) {
            Logger2.log("Lock", "", e);
        }
    }
}
