/*
 * Builds a JSON report from a cache file of "key///value" lines, where each key is an sdcard path
 * and each value is a package name. This runs only for one fixed host package with reporting
 * enabled. The file is read under a static FileLocker and the lock is released before parsing;
 * values are then grouped per path. Paths are kept if they lie under a root in rootPaths and are
 * at most five levels deep. Each kept path is checked against cacheDbStore records by analyzePath,
 * and valid results become items with path, rlen and pkgs. deleteCache removes the file under the
 * same lock.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdcardMonitor {
    public static final String TAG;
    private static String fileName = "sdcard_monitor.dat";
    /**
     * Static, so every instance shares one lock object. Its name comes from the cache file name.
     */
    private static FileLocker fileLocker = new FileLocker(SdcardMonitor.fileName + ".locker");
    private Context context = null;

    static {
        TAG = SdcardMonitor.class.getSimpleName();
    }

    public SdcardMonitor(Context context) {
        super();
        this.context = context;
    }

    public String collectReport(CacheDbStore cacheDbStore, TreeSet rootPaths, TreeSet subRootPaths) {
        String ret = "";
        // Any other host package, or reporting being disabled, returns "" without touching the
        // file.
        if("com.qihoo.cleandroid_cn".equals(this.context.getPackageName()) && FileUtils3.isReportEnabled(this.context)) {
            HashMap scanResultSegment = new HashMap();
            RandomAccessFile cache = null;
            FileLocker locker = null;
            File cacheFile = new File(this.getCachePath());
            byte[] allLines = null;
            try {
                locker = SdcardMonitor.fileLocker;
                // The lock is taken before the file check and read, and deleteCache takes the same
                // lock before deleting.
                locker.lock(this.context, false, 20000);
                if(cacheFile.isFile()) {
                    cache = new RandomAccessFile(cacheFile, "r");
                    long fileLen = cache.length();
                    // Only files of 1 to 263168 bytes are read. An empty or larger file leaves
                    // allLines null, and the method returns "".
                    if(fileLen > 0L && fileLen <= 263168L) {
                        allLines = new byte[((int)fileLen)];
                        cache.seek(0);
                        cache.readFully(allLines);
                    }
                }
            }
            catch(Throwable e) {
                // On any read error the file is closed and the lock released before returning "".
                SdcardMonitor.closeQuietly(cache);
                if(locker != null) {
                    locker.unlock();
                }

                return "";
            }

            SdcardMonitor.closeQuietly(cache);
            if(locker != null) {
                locker.unlock();
            }

            if(allLines == null) {
                return ret;
            }

            try {
                ArrayList oneScanResult;
                // Lines split on CRLF. A line counts only if "///" splits it into exactly two
                // parts: "/sdcard/foo///com.a" gives key "/sdcard/foo" and value "com.a". A
                // repeated value for the same key is kept once, in order of first appearance.
                String[] scanResults = new String(allLines, "utf-8").split("\r\n");
                int i = 0;
                int lineCount = scanResults.length;
                while(i < lineCount) {
                    String scanResult = scanResults[i];
                    String[] currentScanResult = scanResult.split("///");
                    if(currentScanResult.length == 2) {
                        oneScanResult = (ArrayList)scanResultSegment.get(currentScanResult[0]);
                        if(oneScanResult == null) {
                            oneScanResult = new ArrayList();
                        }

                        if(!oneScanResult.contains(currentScanResult[1])) {
                            oneScanResult.add(currentScanResult[1]);
                        }

                        scanResultSegment.put(currentScanResult[0], oneScanResult);
                    }

                    ++i;
                }

                if(scanResultSegment.size() != 0) {
                    JSONObject completeReport = new JSONObject();
                    JSONArray reportArray = new JSONArray();
                    int reportArrayLen = 0;
                    // Single empty segment, used as the default root split with length 1 when no
                    // sub-root matches.
                    String[] path = new String[1];
                    path[0] = "";
                    Iterator wholeCaches = scanResultSegment.entrySet().iterator();
                    while(wholeCaches.hasNext()) {
                        Map.Entry onePathResult = (Map.Entry)wholeCaches.next();
                        String root = "";
                        Iterator callServerPathList = rootPaths.iterator();
                        boolean hasCalled = false;
                        boolean ruleFailed = false;
                        while(callServerPathList.hasNext()) {
                            // The lowercased key plus a separator must start with the root plus a
                            // separator, so root entries must be lowercase. The trailing separator
                            // keeps "/sdcard/a" from matching "/sdcard/ab". After the break, root
                            // keeps the matching value.
                            root = callServerPathList.next() + File.separator;
                            if((onePathResult.getKey() + File.separator).toLowerCase(Locale.US).startsWith(root)) {
                                hasCalled = true;
                                break;
                            }
                        }

                        if(!hasCalled) {
                            continue;
                        }

                        String[] rootSegments = path;
                        if(subRootPaths != null) {
                            Iterator subRootIterator = subRootPaths.iterator();
                            while(subRootIterator.hasNext()) {
                                if(root.startsWith((subRootIterator.next() + File.separator).toLowerCase(Locale.US))) {
                                    // When the root lies under a sub-root, its own segments become
                                    // the base for the depth check.
                                    rootSegments = root.split(File.separator);
                                    break;
                                }
                            }
                        }

                        // skip paths nested more than five levels below their root
                        String[] keySegments = ((String)onePathResult.getKey()).split(File.separator);
                        // Example: root "/sdcard/" under a sub-root splits to ["", "sdcard"],
                        // length 2. Key "/sdcard/a/b/c/d/e" has 7 segments, and 7-2+1 = 6 > 5, so
                        // it is skipped. With the default base of length 1, keys of up to 5
                        // segments pass.
                        if(rootSegments != null && keySegments != null && keySegments.length - rootSegments.length + 1 > 5) {
                            ruleFailed = true;
                        }

                        if(ruleFailed) {
                            continue;
                        }

                        // The grouped package list is passed in directly, and analyzePath may
                        // remove entries from it.
                        PathInfo pathInfo = this.analyzePath(cacheDbStore, (String)onePathResult.getKey(), (List)onePathResult.getValue());
                        if(!pathInfo.valid) {
                            continue;
                        }

                        JSONObject reportItem = new JSONObject();
                        reportItem.put("path", pathInfo.path);
                        reportItem.put("rlen", pathInfo.residualLength);
                        String pkgs = "";
                        int k = 0;
                        while(k < pathInfo.packages.size()) {
                            // Packages are joined with ";" and no trailing separator, so ["a",
                            // "b"] gives "a;b".
                            pkgs = k != 0 ? pkgs + ";" + (String)pathInfo.packages.get(k) : (String)pathInfo.packages.get(k);
                            ++k;
                        }

                        reportItem.put("pkgs", pkgs);
                        reportArray.put(reportArrayLen, reportItem);
                        ++reportArrayLen;
                    }

                    if(reportArray.length() > 0) {
                        completeReport.put("data", reportArray);
                        return completeReport.toString();
                    }

                    // Grouped paths that yield no valid item produce "" rather than an empty
                    // report.
                    ret = "";
                }

                return ret;
            }
            catch(Throwable e) {
                // A decoding or JSON error returns the empty string held in ret.
                return ret;
            }
        }

        return ret;
    }

    public void deleteCache() {
        // Unlike collectReport, this does not check the reporting setting. Errors are ignored, and
        // finally still unlocks after the early return.
        if("com.qihoo.cleandroid_cn".equals(this.context.getPackageName())) {
            FileLocker locker = null;
            try {
                File cacheFile = new File(this.getCachePath());
                locker = SdcardMonitor.fileLocker;
                locker.lock(this.context, false, 20000);
                cacheFile.delete();
            }
            catch(Throwable e) {
                return;
            }
            finally {
                if(locker != null) {
                    locker.unlock();
                }
            }
        }
    }

    private PathInfo analyzePath(CacheDbStore cacheDbStore, String path, List packages) {
        ArrayList packageIdList = null;
        PathInfo analyseResult = null;
        PathInfo result = new PathInfo();
        result.path = path;
        try {
            // A missing or closed store gives a result whose valid flag is still false, so the
            // path is left out of the report.
            if(cacheDbStore == null || !cacheDbStore.isOpen()) {
                return result;
            }

            String[] spiltOfPath = path.split(File.separator);
            if(spiltOfPath == null) {
                return analyseResult;
            }

            ArrayList pathParentList = new ArrayList();
            String[] path2 = spiltOfPath;
            int segmentsLen = spiltOfPath.length;
            int segIdx = 0;
            while(segIdx < segmentsLen) {
                String segment = path2[segIdx];
                // Each segment is lowercased before wrapping. queryPackageIds later copies 16
                // bytes of each wrapper into the lookup buffer.
                pathParentList.add(ByteArrayWrapper.fromString(segment.toLowerCase(Locale.US)));
                ++segIdx;
            }

            ArrayList pathSegList = new ArrayList();
            pathSegList.addAll(pathParentList);
            // drop trailing segments until some prefix of the path is known
            while(pathParentList.size() > 0) {
                // Example: for segments ["", "sdcard", "x", "y"], all four are queried first, then
                // three, and so on. The loop stops at the first non-empty answer. A null answer
                // from a failed query counts as no match.
                packageIdList = this.queryPackageIds(cacheDbStore, pathParentList);
                if(packageIdList != null && packageIdList.size() > 0) {
                    break;
                }

                pathParentList.remove(pathParentList.size() - 1);
            }

            if(FileUtils3.isEmpty(packageIdList)) {
                // No known prefix: the path is reported with every package and no offset.
                result.valid = true;
                result.residualLength = -1;
                result.packages.addAll(packages);
            }
            else if(packageIdList.size() > 1) {
                // Several records matched a shorter prefix. Packages named in any record's tags
                // are removed, and the path stays valid only if some remain. When the whole path
                // matched, every package is kept.
                if(pathParentList.size() < pathSegList.size()) {
                    HashSet pkgTagSet = new HashSet();
                    Iterator entryIterator = packageIdList.iterator();
                    while(entryIterator.hasNext()) {
                        Bundle2 fileRecord = cacheDbStore.getRecord(((ScanEntry)entryIterator.next()).recordId);
                        if(!FileUtils3.isEmpty(fileRecord.tags)) {
                            Iterator tagIterator = fileRecord.tags.iterator();
                            while(tagIterator.hasNext()) {
                                pkgTagSet.add(((String)tagIterator.next()));
                            }
                        }
                    }

                    int pkgIdx = packages.size() - 1;
                    while(pkgIdx >= 0) {
                        if(pkgTagSet.contains(packages.get(pkgIdx))) {
                            packages.remove(pkgIdx);
                        }

                        --pkgIdx;
                    }

                    result.residualLength = -1;
                    if(packages.size() > 0) {
                        result.packages.addAll(packages);
                        result.valid = true;
                    }
                    else {
                        result.valid = false;
                    }
                }
                else {
                    result.residualLength = -1;
                    result.packages.addAll(packages);
                    result.valid = true;
                }
            }
            else {
                int idx = 0;
                while(idx < pathParentList.size()) {
                    // Drops the matched prefix, leaving only the unmatched tail segments in
                    // pathSegList.
                    pathSegList.remove(0);
                    ++idx;
                }

                Bundle2 fileRecord2 = cacheDbStore.getRecord(((ScanEntry)packageIdList.get(0)).recordId);
                // The offset is the character length of the matched prefix with its separators.
                // For "/sdcard/x/y" with 3 matched segments it is 1+7+2 = 10, where "y" starts.
                result.residualLength = this.computeOffset(spiltOfPath, pathParentList.size());
                if(fileRecord2.header.valueOne == 4) {
                    result.valid = false;
                }
                else if(pathSegList.isEmpty()) {
                    if(!FileUtils3.isEmpty(fileRecord2.tags)) {
                        HashSet pkgTagSet2 = new HashSet();
                        Iterator tagIterator = fileRecord2.tags.iterator();
                        while(tagIterator.hasNext()) {
                            pkgTagSet2.add(((String)tagIterator.next()));
                        }

                        int pkgIdx2 = packages.size() - 1;
                        while(pkgIdx2 >= 0) {
                            if(pkgTagSet2.contains(packages.get(pkgIdx2))) {
                                packages.remove(pkgIdx2);
                            }

                            --pkgIdx2;
                        }

                        if(packages.size() > 0) {
                            result.packages.addAll(packages);
                            result.residualLength = -1;
                            result.valid = true;
                        }
                        else {
                            result.valid = false;
                        }
                    }
                    else {
                        result.valid = false;
                    }
                }
                else if(FileUtils3.isEmpty(fileRecord2.groups)) {
                    if(!FileUtils3.isEmpty(fileRecord2.tags)) {
                        result.packages.addAll(packages);
                        result.valid = true;
                    }
                    else {
                        result.valid = false;
                    }
                }
                else {
                    ArrayList pathSegList2 = new ArrayList();
                    pathSegList2.addAll(pathSegList);
                    Iterator groupIterator = fileRecord2.groups.iterator();
                    while(groupIterator.hasNext()) {
                        Filter filter = (Filter)groupIterator.next();
                        ArrayList filterSegments = this.toPathSegments(filter.values);
                        int pathLen;
                        // Only the first min(tail, filter) segments are compared. A filter with no
                        // segments gives pathLen 0, which counts as a match.
                        if(pathSegList2.size() <= filterSegments.size()) {
                            pathLen = pathSegList2.size();
                        }
                        else {
                            pathLen = filterSegments.size();
                        }

                        int equoteCount = 0;
                        for(int j = 0; j < pathLen; j++) {
                            // an empty segment matches the rest of the path
                            if(ByteArrayWrapper.EMPTY.equals(filterSegments.get(j))) {
                                equoteCount = pathLen;
                                break;
                            }

                            if(!((ByteArrayWrapper)filterSegments.get(j)).equals(pathSegList2.get(j))) {
                                break;
                            }

                            ++equoteCount;
                        }

                        if(equoteCount == pathLen) {
                            // A filter covering the tail clears it, which makes the path invalid
                            // below. If no filter matches, the path is valid and keeps its offset.
                            pathSegList2.clear();
                            break;
                        }
                    }

                    if(!FileUtils3.isEmpty(pathSegList2)) {
                        result.packages.addAll(packages);
                        result.valid = true;
                    }
                    else {
                        result.valid = false;
                    }
                }
            }
        }
        catch(Throwable e) {
            // Any exception marks the path invalid, so it is left out of the report.
            result.valid = false;
        }

        analyseResult = result;
        return analyseResult;
    }

    private ArrayList toPathSegments(List list) {
        ArrayList ret = new ArrayList();
        // A null value list gives an empty segment list.
        if(list != null) {
            Iterator valueIterator = list.iterator();
            while(valueIterator.hasNext()) {
                ret.add(new ByteArrayWrapper(((FieldValue)valueIterator.next()).getData()));
            }
        }

        return ret;
    }

    private int computeOffset(String[] path, int size) {
        int ret = -1;
        int i;
        // Adds each of the first size segments' length plus one separator. A null array gives -1,
        // and size 0 gives 0.
        if(path != null) {
            ret = 0;
            i = 0;
            while(i < size) {
                ret += path[i].length() + 1;
                ++i;
            }
        }

        return ret;
    }

    private ArrayList queryPackageIds(CacheDbStore cacheDbStore, ArrayList paths) {
        ArrayList segList;
        try {
            segList = new ArrayList();
            if(paths != null && paths.size() != 0) {
                // each path segment takes 16 bytes in the query buffer
                byte[] pathSegBuf = new byte[paths.size() * 16];
                int i = 0;
                while(i < paths.size()) {
                    System.arraycopy(((ByteArrayWrapper)paths.get(i)).getBytes(), 0, pathSegBuf, i * 16, 16);
                    ++i;
                }

                List recordIds = cacheDbStore.parseIdList(pathSegBuf);
                if(recordIds != null) {
                    Iterator idIterator = recordIds.iterator();
                    while(idIterator.hasNext()) {
                        Integer recordId = (Integer)idIterator.next();
                        ScanEntry scanEntry = new ScanEntry();
                        scanEntry.recordId = recordId.intValue();
                        scanEntry.segments = new ArrayList();
                        // Each matched record id becomes a ScanEntry holding that record's item
                        // bytes.
                        Bundle2 fileRecord = cacheDbStore.getRecord(recordId.intValue());
                        if(fileRecord.items != null) {
                            Iterator itemIterator = fileRecord.items.iterator();
                            while(itemIterator.hasNext()) {
                                scanEntry.segments.add(new ByteArrayWrapper(((FieldValue)itemIterator.next()).getData()));
                            }
                        }

                        segList.add(scanEntry);
                    }
                }
            }

            return segList;
        }
        catch(Throwable e) {
            // null signals failure. The caller's prefix loop treats it like an empty result.
            return null;
        }
    }

    private String getCachePath() {
        // The cache file sits directly in the app's files directory.
        return this.context.getFilesDir().getAbsolutePath() + File.separator + SdcardMonitor.fileName;
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and exceptions from close are swallowed.
        if(closeable != null) {
            try {
                closeable.close();
            }
            catch(Exception e) {
            }
        }
    }
}
