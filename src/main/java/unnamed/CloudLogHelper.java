/*
 * Keeps two in-memory queues of log entries, cloud logs and trash logs, and writes them out in
 * batches. Callers add entries with addCloudLog, addCloudLogs, addTrashLog or
 * collectSubdirectories. A flush method then copies entries not already recorded in a history file
 * into both an upload file and that history file, and empties the queue. shouldUploadCloudLog
 * decides from a stored timestamp when an upload is due.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CloudLogHelper {
    private static final String tag = CloudLogHelper.class.getSimpleName();
    /**
     * Both queues are synchronized lists, and flushes also hold each list's lock while writing and
     * clearing, so entries added during a flush wait until it ends.
     */
    private static List pendingCloudLogs;
    private static List pendingTrashLogs;
    public static boolean enabled = true;
    static {
        CloudLogHelper.pendingCloudLogs = Collections.synchronizedList(new ArrayList());
        CloudLogHelper.pendingTrashLogs = Collections.synchronizedList(new ArrayList());
    }

    /**
     * A stored value of 0 means never run: it stores the marker 1 and returns false. The next call
     * sees 1 and returns true. After that, it returns true once at least 604800000 ms (seven days)
     * separate now and the last stored time, in either direction.
     */
    public static boolean shouldUploadCloudLog(Context context) {
        boolean shouldUpload = false;
        long lastScan = PrefsManager.getInstance().getLong(context, "key_clear_cloud_log_last_scan", 0);
        long now = System.currentTimeMillis();
        if(lastScan == 0) {
            PrefsManager.getInstance().putLong(context, "key_clear_cloud_log_last_scan", 1);
        }
        else if((Math.abs(now - lastScan) >= 604800000) || (lastScan == 1)) {
            shouldUpload = true;
        }

        return shouldUpload;
    }

    public static void flushCloudLogs(Context context) {
        synchronized(CloudLogHelper.pendingCloudLogs) {
            CloudLogHelper.uploadPendingEntries(context, CloudLogHelper.pendingCloudLogs, "o_c_y_h", "o_c_y_u");
            CloudLogHelper.clearCloudLogQueue();
        }
    }

    /**
     * The trash queue is written only when the ini flag trashtime/isuploadtime is true, but it is
     * cleared either way.
     */
    public static void flushTrashLogs(Context context) {
        synchronized(CloudLogHelper.pendingTrashLogs) {
            if(CloudLogHelper.isUploadEnabled(context, "trashtime", "isuploadtime")) {
                CloudLogHelper.uploadPendingEntries(context, CloudLogHelper.pendingTrashLogs, "o_c_y_t_h", "o_c_y_t_u");
            }

            CloudLogHelper.clearTrashLogQueue();
        }
    }

    private static boolean isUploadEnabled(Context context, String key, String value) {
        IniConfig config = new IniConfig(context);
        return "true".equals(config.getProperty(key, value));
    }

    /**
     * Records the current time as the last scan even when there is nothing to write. An entry is
     * written only if it is missing from the history file fileName, and new entries go to both
     * uploadFileName and fileName.
     */
    public static void uploadPendingEntries(Context context, List pendingLogs, String fileName, String uploadFileName) {
        long now = System.currentTimeMillis();
        PrefsManager.getInstance().putLong(context, "key_clear_cloud_log_last_scan", now);
        String filesDir = context.getFilesDir().getAbsolutePath();
        if(pendingLogs != null && pendingLogs.size() != 0) {
            List existing = CacheFileIO.readLines(filesDir + File.separator + fileName);
            List newEntries = new ArrayList();
            synchronized(pendingLogs) {
                Iterator it = pendingLogs.iterator();
                while(it.hasNext()) {
                    Object entry = it.next();
                    // Duplicates inside the queue itself are not filtered here, only those already
                    // in the history file.
                    if(!existing.contains(entry)) {
                        newEntries.add(entry);
                    }
                }
            }

            if(newEntries.size() > 0) {
                CacheFileIO.writeLines(context, newEntries, uploadFileName);
                CacheFileIO.writeLines(context, newEntries, fileName);
            }
        }
    }

    /**
     * Joins the non-empty lines of the file with a semicolon after each: lines a, empty and b give
     * "a;b;". A file with no such lines gives an empty string.
     */
    public static String readPendingEntries(Context context, String fileName) {
        String result = "";
        List lines = CacheFileIO.readLines(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
        Iterator it = lines.iterator();
        while (true) {
            if (!it.hasNext()) {
               break;
            }
            String line = (String) it.next();
            if (!TextUtils.isEmpty(line)) {
                result = result + line + ";";
            }
        }
        return result;
    }

    public static void deleteFile(Context context, String fileName) {
        String absFilePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void clearCloudLogQueue() {
        CloudLogHelper.pendingCloudLogs.clear();
    }

    public static void clearTrashLogQueue() {
        CloudLogHelper.pendingTrashLogs.clear();
    }

    /**
     * Unlike addCloudLog, this adds every entry without checking for duplicates or empty strings.
     */
    public static void addCloudLogs(Context context, List logs) {
        if(logs != null && logs.size() > 0) {
            CloudLogHelper.pendingCloudLogs.addAll(logs);
        }
    }

    public static void addCloudLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        // The contains check keeps each cloud log entry at most once in the queue.
        if (!CloudLogHelper.pendingCloudLogs.contains(log)) {
            CloudLogHelper.pendingCloudLogs.add(log);
        }
    }

    public static void addTrashLog(Context context, String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (!CloudLogHelper.pendingTrashLogs.contains(log)) {
            CloudLogHelper.pendingTrashLogs.add(log);
        }
    }

    /**
     * For each root, lists root/targetDir and queues targetDir/name as a cloud log for each
     * subdirectory found. Roots whose listing returns null are skipped, and nothing runs while
     * enabled is false.
     */
    public static void collectSubdirectories(ArrayList rootList, String targetDir) {
        if(!CloudLogHelper.enabled) {
            return;
        }
        if(TextUtils.isEmpty(targetDir)) {
            return;
        }

        Iterator dirIterator = rootList.iterator();
        while(dirIterator.hasNext()) {
            Object dirItem = dirIterator.next();
            File dir = new File(((String) dirItem) + File.separator + targetDir);

            List subDirs = FileInfoCache.readFileInfos(dir.getAbsolutePath(), 2000);
            if(subDirs == null) {
                continue;
            }

            Iterator subDirIterator = subDirs.iterator();
            while(subDirIterator.hasNext()) {
                Object subDirObj = subDirIterator.next();
                JniFileInfo subDirInfo = (JniFileInfo)subDirObj;
                if(subDirInfo.isDirectory()) {
                    String cloudLogEntry = targetDir + File.separator + subDirInfo.mName;
                    CloudLogHelper.addCloudLog(cloudLogEntry);
                }
            }
        }
    }

}
