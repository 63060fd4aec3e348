package com.qihoo.cleandroid.sdk.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ZipEntryExtractor;

/** Zip helpers: copy one entry of an archive (the native library out of the APK) to a file. */
public class ZipUtil {

    /** Copies entryName of the archive zipPath to outputFile; false when it is absent or the copy fails. */
    public static boolean extract(String zipPath, String entryName, File outputFile) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            ZipEntryExtractor extractor = new ZipEntryExtractor();
            extractor.entryName = entryName;
            extractor.outputFile = outputFile;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (extractor.extractEntry(zip, entries.nextElement()))
                    return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /** Copies in to out until the end of in. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
    }
}
