/*
 * Saves a report of one trash category's sub-items to a fixed file under external storage.
 * saveReport walks each TrashInfo's subList, keeps items of dataType 2 keyed by path, and hands
 * the map to writeEntries, which turns each entry into a path|src line for ListFileWriter.
 * getReportDirectory supplies the folder and returns null when storage is not mounted or the
 * folder cannot be made, in which case nothing is written.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Trash report writer.
 *
 * - returns early if the category's trashInfoList is null or empty
 * - only runs when external storage state is "mounted"
 * - dataType==2 sub items are deduplicated by path and written as path|src
 */
public class TrashReportWriter {
    private static final String TAG = TrashReportWriter.class.getSimpleName();

    TrashReportWriter() {
    }

    public static void saveReport(TrashCategory cache) {
        System.currentTimeMillis();
        // A null or empty list ends the call before storage is touched.
        if (cache.trashInfoList == null) return;
        if (cache.trashInfoList.size() == 0) return;

        String dataDir = getReportDirectory();
        if (TextUtils.isEmpty(dataDir)) {
            return;
        }

        // The file name is fixed, so each save overwrites the previous report.
        String recordFile = dataDir + File.separator + "o_c_v_c";

        HashMap<String, String> map = new HashMap<>();
        ArrayList<TrashInfo> trashInfoList = cache.trashInfoList;
        if (trashInfoList == null || trashInfoList.size() == 0) {
            return;
        }

        Iterator<TrashInfo> it = trashInfoList.iterator();
        while (it.hasNext()) {
            TrashInfo trashInfo = it.next();
            // Only sub-items stored in the bundle under subList are reported; the top-level items
            // themselves are not written.
            ArrayList<TrashInfo> subList = trashInfo.bundle.getParcelableArrayList("subList");
            if (subList != null && subList.size() > 0) {
                Iterator<TrashInfo> it2 = subList.iterator();
                while (it2.hasNext()) {
                    TrashInfo subInfo = it2.next();
                    if (subInfo.dataType == 2) {
                        // The first sub-item seen for a path wins: stored values are never null,
                        // at worst empty, so a later item with the same path finds an entry and is
                        // skipped.
                        if (map.get(subInfo.path) == null) {
                            String srcFullPath = subInfo.bundle.getString("src");
                            if (srcFullPath == null) {
                                srcFullPath = "";
                            }
                            // without a source path description the source is written empty
                            if (subInfo.bundle.getString("comeFormPathDesc") == null) {
                                srcFullPath = "";
                            }
                            map.put(subInfo.path, srcFullPath);
                        }
                    }
                }
            }
        }

        // No file is created or overwritten when no sub-item qualified.
        if (!map.isEmpty()) {
            writeEntries(map, recordFile);
        }
    }

    private static void writeEntries(HashMap<String, String> map, String recordFilePath) {
        List<String> tmpList = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        // Line order follows HashMap iteration, which is not the order in which the items were
        // found.
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            tmpList.add(key + "|" + value);
        }
        if (tmpList.size() > 0) {
            ListFileWriter.writeLines(recordFilePath, tmpList);
        }
    }

    private static String getReportDirectory() {
        String recordDir = null;

        try {
            boolean isex = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (!isex) {
                return null;
            }
            File sdRoot = Environment.getExternalStorageDirectory();
            File recordFileDir = new File(sdRoot.getPath() + "/360/cleandroid/data");

            // An existing folder is used as it is; if mkdirs fails, recordDir stays null.
            if (!recordFileDir.exists()) {
                if (recordFileDir.mkdirs()) {
                    recordDir = recordFileDir.getAbsolutePath();
                }
            } else {
                recordDir = recordFileDir.getAbsolutePath();
            }
        } catch (Exception ex) {

        }

        return recordDir;
    }
}
