/*
 * Reads an integer channel id stored in the archive comment of the app's own package file. The
 * file is scanned backwards for the zip end-of-central-directory record. The comment must be at
 * least 8 bytes long and start with a fixed marker; the id is taken from the following four bytes.
 * Multi-byte values are little-endian in the zip format, while RandomAccessFile reads big-endian,
 * hence the reverse helpers.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ChannelIdReader {

    /**
     * -2 means "not read yet". A failed read stores -1, so the file is scanned at most once per
     * process.
     */
    private static int cachedId = -2;

    public static int readChannelId(Context context) {
        if (cachedId != -2)
            return cachedId;

        int channelId = -1;
        String sourceDir = context.getApplicationInfo().sourceDir;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(sourceDir, "r");
            // The record is at least 22 bytes long, so the scan starts near the end and moves back
            // one byte per step until offset 0.
            long value = randomAccessFile.length() - 20L;

            // scan backwards for the zip end-of-central-directory signature
            while (value >= 0) {
                long position = value - 1L;
                randomAccessFile.seek(position);
                if (reverseInt(randomAccessFile.readInt()) == 0x6054b50) {
                    // the archive comment length follows 20 bytes after the signature
                    long commentOffset = position + 20L;
                    randomAccessFile.seek(commentOffset);
                    // The comment must hold at least 8 bytes: a 4-byte marker followed by the
                    // 4-byte id.
                    if (reverseShort(randomAccessFile.readShort()) >= 8) {
                        randomAccessFile.seek(commentOffset + 2L);
                        if (reverseInt(randomAccessFile.readInt()) == 0x80b) {
                            channelId = reverseInt(randomAccessFile.readInt());
                        }
                    }
                    // The scan stops at the first signature found from the end, whether or not an
                    // id was present.
                    break;
                }
                value = position;
            }
        } catch (Throwable ignored) {
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
        cachedId = channelId;
        return cachedId;
    }

    /**
     * Swaps the two bytes, e.g. 0x1234 becomes 0x3412.
     */
    public static short reverseShort(short v) {
        return (short) (((v >> 0) & 0xFF) << 8 | (v >> 8) & 0xFF);
    }

    /**
     * Reverses all four bytes, e.g. 0x11223344 becomes 0x44332211.
     */
    public static int reverseInt(int i) {
        return ((i >> 0) & 0xFF) << 24 | ((i >> 8) & 0xFF) << 16 | ((i >> 16) & 0xFF) << 8 | ((i >> 24) & 0xFF);
    }
}
