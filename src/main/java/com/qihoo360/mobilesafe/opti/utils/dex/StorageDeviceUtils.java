package com.qihoo360.mobilesafe.opti.utils.dex;

import android.content.Context;
import android.os.StatFs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.FileUtils3;

/** Storage volumes of the clean engine (the roots it scans). */
public class StorageDeviceUtils {

    /** One storage volume: path is its root path, capacity its capacity in bytes. */
    public static class StorageDevice {
        public String path;
        public long capacity;
    }

    /** The storage roots to scan, as StorageDevices with their capacity. */
    public static List getStoragePaths(Context context) {
        List result = new ArrayList();
        for (Iterator it = FileUtils3.getStoragePaths(context).iterator(); it.hasNext();) {
            StorageDevice device = new StorageDevice();
            device.path = (String) it.next();
            device.capacity = getSpace(device.path)[0];
            result.add(device);
        }
        return result;
    }

    /** Each storage root mapped to the list of its folders to skip (empty). */
    public static HashMap getStorageDevices(Context context) {
        HashMap result = new HashMap();
        for (Iterator it = FileUtils3.getStoragePaths(context).iterator(); it.hasNext();) {
            result.put(it.next(), new ArrayList());
        }
        return result;
    }

    /** {total, free} bytes summed over the storage roots. */
    public static long[] getStorageSpace(Context context) {
        long[] sum = new long[2];
        for (Iterator it = FileUtils3.getStoragePaths(context).iterator(); it.hasNext();) {
            long[] one = getSpace((String) it.next());
            sum[0] += one[0];
            sum[1] += one[1];
        }
        return sum;
    }

    private static long[] getSpace(String path) {
        try {
            StatFs fs = new StatFs(path);
            return new long[] {fs.getBlockCountLong() * fs.getBlockSizeLong(), fs.getAvailableBlocksLong() * fs.getBlockSizeLong()};
        } catch (Exception e) {
            return new long[2];
        }
    }
}
