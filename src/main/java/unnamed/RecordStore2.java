/*
 * Reads a line-based record file kept in a fixed folder on external storage and turns it into a
 * map from file path to an optional second value. loadRecordedPaths keeps only records whose file
 * still exists and drops any path already in the scanned VideoInfo list. clearRecords deletes the
 * file. Both methods find the folder through getRecordDir and do nothing when it returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecordStore2
{
    private static final String logTag = RecordStore2.class.getSimpleName();

    /**
     * Returns an empty map when the folder is unavailable. The scanned-path filter runs only when
     * both the map and the list are non-empty.
     */
    public static HashMap loadRecordedPaths(List paramList, Context paramContext, List paramList2)
    {
        HashMap localHashMap = new HashMap();
        String recordDir = getRecordDir();
        String pathRecord;
        if (!TextUtils.isEmpty(recordDir)) {
            pathRecord = recordDir + File.separator + "o_c_v_c";
            localHashMap = readRecords(pathRecord, paramContext);
            if ((localHashMap.size() > 0) && (paramList.size() > 0)) {
                removeScanned(localHashMap, paramList);
            }
        }

        return localHashMap;
    }

    public static void clearRecords()
    {
        String recordDir = getRecordDir();
        if (!TextUtils.isEmpty(recordDir)) {
            String recordPath = recordDir + File.separator + "o_c_v_c";
            if (!TextUtils.isEmpty(recordPath)) {
                File localFile = new File(recordPath);
                // The result of delete is ignored, so a file that is already missing is not
                // treated as an error.
                localFile.delete();
            }
        }
    }

    /**
     * Entries are removed through the entry-set iterator so the map can shrink while it is being
     * walked. Each record scans the whole list and stops at its first matching path.
     */
    private static void removeScanned(HashMap paramHashMap, List paramList)
    {
        Iterator localIterator1 = paramHashMap.entrySet().iterator();
        while (localIterator1.hasNext()) {
            Map.Entry localEntry = (Map.Entry)localIterator1.next();
            String str = (String)localEntry.getKey();
            Iterator localIterator2 = paramList.iterator();
            while (localIterator2.hasNext()) {
                VideoInfo localVideoInfo = (VideoInfo)localIterator2.next();
                if (str.equals(localVideoInfo.path)) {
                    localIterator1.remove();
                    break;
                }
            }
        }
    }

    private static HashMap readRecords(String paramString, Context paramContext)
    {
        HashMap localHashMap = new HashMap();
        List localList = CacheFileIO.readLines(paramString);
        if ((localList != null) && (localList.size() != 0)) {
            Iterator localIterator = localList.iterator();
            String path;
            while (localIterator.hasNext()) {
                path = (String)localIterator.next();
                // After splitting on '|', "a|b" gives key "a" with value "b", and "a" gives value
                // "". "a|b|c" also gives "", because only a line with exactly two parts takes the
                // second part.
                String[] parts = path.split("\\|");
                if ((parts.length > 0) && (!TextUtils.isEmpty(parts[0]))) {
                    path = "";
                    if (parts.length == 2) {
                        path = parts[1];
                    }
                    File localFile = new File(parts[0]);
                    // Records whose file is gone are dropped. When a path appears more than once,
                    // the value from its last line wins.
                    if (localFile.exists())
                        localHashMap.put(parts[0], path);
                }
            }
        }
        return localHashMap;
    }

    private static String getRecordDir()
    {
        // A null result means the folder is unavailable: storage is not mounted, the folder could
        // not be created, or an exception was thrown.
        String str = null;
        try {
            String state = Environment.getExternalStorageState();
            // "mounted" is the string value of Environment.MEDIA_MOUNTED.
            if (state.equals("mounted")) {
                File dir = Environment.getExternalStorageDirectory();
                File file = new File(dir.getPath() + "/360/cleandroid/data");
                if (!file.exists()) {
                    if (file.mkdirs()) {
                        str = file.getAbsolutePath();
                    }
                } else {
                    str = file.getAbsolutePath();
                }
            }
        } catch (Exception localException) {
        }

        return str;
    }
}
