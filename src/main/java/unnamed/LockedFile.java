package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Reads a file while holding an exclusive lock on it.
 */
public class LockedFile {
    private static final String tag = LockedFile.class.getSimpleName();
    private final File file;

    public LockedFile(File file) {
        super();
        this.file = file;
    }

    /**
     * Returns null when the file cannot be opened, the lock is not obtained, or the file is empty.
     */
    public String readContent() {
        final String[] result = new String[1];
        withFileLock(file, new ChannelReaderCallback(this, result));
        return result[0];
    }

    public void deleteFile() {
        if ((this.file != null) && (this.file.exists())) {
            this.file.delete();
        }
    }

    /**
     * "rw" mode creates the file if it is missing. Always returns true, so callers must read the
     * callback's output. The callback runs only while the lock is held.
     */
    private static boolean withFileLock(File file, ChannelCallback callback) {
        FileLock lock = null;
        FileChannel channel = null;
        RandomAccessFile raFile = null;

        try {
            raFile = new RandomAccessFile(file, "rw");
            channel = raFile.getChannel();
            // up to three lock attempts, 100 ms apart
            int retries = 0;
            do {
                if (lock != null) {
                    break;
                }
                retries = retries + 1;
                // The fourth pass ends the loop, so tryLock runs at most three times.
                if (retries >= 4) {
                    break;
                }
                lock = channel.tryLock();
                if (lock == null) {
                    SystemClock.sleep(100L);
                }
            } while (lock == null);

            if (lock == null) {
                return true;
            }

            callback.onChannel(channel);
        } catch (FileNotFoundException exception2) {
        } catch (IOException exception3) {
        } finally {
            // Releases the lock before closing the channel and the file.
            try {
                if (lock != null) {
                    lock.release();
                }
                if (channel != null) {
                    channel.close();
                }
                if (raFile != null) {
                    raFile.close();
                }
            } catch (IOException exception) {
            }
        }
        return true;
    }

    /**
     * Reads at most 4096 bytes in one call. Longer content is cut off, and an empty file gives
     * null.
     */
    String readChannel(FileChannel channel) {
        String content = null;
        try {
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            int bytesRead = channel.read(buffer);
            if (bytesRead > 0) {
                byte[] data = new byte[bytesRead];
                ((Buffer) buffer).position(0);
                buffer.get(data);
                content = decodeBytes(data);
            }
        } catch (IOException exception) {
        }
        return content;
    }

    /**
     * Decodes with the platform default charset.
     */
    private String decodeBytes(byte[] data) {
        return new String(data);
    }
}
