/*
 * Deletes files and directories through the Storage Access Framework, calling DocumentsContract's
 * createDocument and deleteDocument by reflection. This works only on API 21 to 26 and only when
 * the external storage documents provider package is installed. A path is mapped to a SafVolume
 * from VolumeLoader and then to a document URI inside that volume's tree, with document ids of the
 * form volumeId:relative path. deleteFileViaSaf, used as a writability probe, also requires a
 * persisted write grant on the volume's root tree. Every public method is synchronized on the
 * class and shares the reflection fields and the volume cache.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SafFileHelper {
    private static final String TAG = SafFileHelper.class.getSimpleName();
    /**
     * 0 means not yet tried, 1 tried and failed, 2 ready. The attempt happens once per process, so
     * a failure is never retried.
     */
    private static int initState = 0;
    private static volatile List cachedVolumes = null;
    private static volatile Class documentsContractClass = null;
    private static volatile Method createDocumentMethod = null;
    private static volatile Method deleteDocumentMethod = null;
    private static volatile Method persistedMethod = null;

    public static synchronized boolean isSupported(Context context) {
        return initReflection(context);
    }

    /**
     * Only a persisted grant whose URI equals the volume's root tree URI and that allows writing
     * counts, so a grant on a subfolder does not. The volume list is reloaded for this check, and
     * any reflection error gives false.
     */
    public static synchronized boolean hasPersistedPermission(Context context, String filePath) {
        SafVolume volume = findVolumeForPath(context, filePath, false);
        boolean hasAccess = false;
        if (null != volume) {
            try {
                Uri treeBaseUri = buildTreeUri(
                        "com.android.externalstorage.documents",
                        volume.volumeId + ":"
                );
                Class permClzz = Class.forName("android.content.UriPermission");
                Method uriMethod = permClzz.getMethod("getUri");
                Method isWriteMethod = permClzz.getMethod("isWritePermission");
                ContentResolver resolver = context.getContentResolver();
                Object result = resolver.getClass()
                        .getMethod("getPersistedUriPermissions")
                        .invoke(resolver);
                Method sizeMethod = result.getClass().getMethod("size");
                Method getMethod = result.getClass().getMethod("get", Integer.TYPE);
                int permCount = ((Integer) sizeMethod.invoke(result)).intValue();
                boolean granted = false;
                for (int i = 0; i < permCount; i++) {
                    Object perm = getMethod.invoke(result, i);
                    Uri granted2 = (Uri) uriMethod.invoke(perm);
                    Boolean isWrite = (Boolean) isWriteMethod.invoke(perm);
                    if (treeBaseUri.equals(granted2)) {
                        if (null != isWrite && isWrite.booleanValue()) {
                            granted = true;
                            break;
                        }
                    }
                }
                hasAccess = granted;
            } catch (Throwable throwable) {
            }
        }
        return hasAccess;
    }

    /**
     * filePath must equal a volume path, ignoring case. With a write grant, this creates a text
     * file named after the current time at that volume's root and reports whether deleting it
     * succeeded. findVolumeByName runs isSupported first, and that fills the reflected methods
     * used here.
     */
    public static synchronized boolean deleteFileViaSaf(Context context, String filePath) {
        SafVolume volume = findVolumeByName(context, filePath, true);
        boolean deleted = false;
        if (null != volume) {
            if (hasPersistedPermission(context, filePath)) {
                deleted = false;
                try {
                    Uri treeBaseUri = buildTreeUri(
                            "com.android.externalstorage.documents",
                            volume.volumeId + ":"
                    );
                    String docId = getTreeDocId(treeBaseUri);
                    Uri docUri = buildDocumentUri(treeBaseUri, docId);
                    ContentResolver resolver = context.getContentResolver();
                    long now = System.currentTimeMillis();
                    String tempName = now + ".txt";
                    Uri newDocUri = (Uri) ReflectUtils.invokeMethod(
                            createDocumentMethod,
                            documentsContractClass,
                            resolver,
                            docUri,
                            "text/plain",
                            tempName
                    );
                    if (null == newDocUri) {
                        deleted = false;
                    } else {
                        Boolean removed = (Boolean) ReflectUtils.invokeMethod(
                                deleteDocumentMethod,
                                documentsContractClass,
                                resolver,
                                newDocUri
                        );
                        deleted = null != removed ? removed.booleanValue() : false;
                    }
                } catch (Throwable throwable) {
                }
            }
        }
        return deleted;
    }

    /**
     * Refuses a null context, an empty path or anything that is not a directory. With safeMode, it
     * also refuses directories for which ApkFileUtils.isProtectedPath returns true with arguments
     * 1 and 5. The directory is removed with one deleteDocument call on its document URI.
     */
    public static synchronized boolean deleteDirectoryViaSaf(Context context, String dirPath,
                                                             boolean safeMode) {
        boolean deleted = false;
        if (null != context && !TextUtils.isEmpty(dirPath) && isSupported(context)) {
            File dirFile = new File(dirPath);
            if (dirFile.isDirectory()) {
                boolean proceed = true;
                if (safeMode) {
                    proceed = !ApkFileUtils.isProtectedPath(dirFile, 1, 5);
                }
                if (proceed) {
                    deleted = deleteFileViaSafTree(context, dirPath);
                }
            }
        }
        return deleted;
    }

    /**
     * A null result or any throwable from deleteDocument gives false. The volume list is reloaded
     * on every call because useCache is false.
     */
    public static synchronized boolean deleteFileViaSafTree(Context context, String filePath) {
        boolean deleted = false;
        if (null != context && !TextUtils.isEmpty(filePath)) {
            if (!isSupported(context)) {
                return false;
            }
            SafVolume volume = findVolumeForPath(context, filePath, false);
            if (null == volume) {
                return false;
            }
            deleted = false;
            try {
                Uri docUri = buildDocumentUriForPath(filePath, volume);
                ContentResolver resolver = context.getContentResolver();
                Boolean deleteResult = (Boolean) ReflectUtils.invokeMethod(
                        deleteDocumentMethod,
                        documentsContractClass,
                        resolver,
                        docUri
                );
                deleted = null != deleteResult ? deleteResult.booleanValue() : false;
            } catch (Throwable throwable) {
            }
        }
        return deleted;
    }

    /**
     * Returns the first volume whose path plus a separator is a prefix of the lowercased path plus
     * a separator. So volume /storage/abcd matches /storage/abcd and /storage/abcd/x but not
     * /storage/abcde. Volume paths are not lowercased, so they match only if stored in lowercase.
     */
    private static SafVolume findVolumeForPath(Context context, String filePath,
                                               boolean useCache) {
        List volumes = getVolumes(context, useCache);
        if (null != volumes && volumes.size() != 0) {
            if (!TextUtils.isEmpty(filePath)) {
                String lowerPath = filePath.toLowerCase(Locale.US);
                if (!lowerPath.endsWith(File.separator)) {
                    StringBuilder sb = new StringBuilder();
                    lowerPath = sb.append(lowerPath).append(File.separator).toString();
                }
                SafVolume matched = null;
                for (Iterator iter = volumes.iterator(); iter.hasNext(); ) {
                    SafVolume vol = (SafVolume) iter.next();
                    StringBuilder sb = new StringBuilder();
                    String volPrefix = sb.append(vol.path).append(File.separator).toString();
                    if (lowerPath.startsWith(volPrefix)) {
                        matched = vol;
                        break;
                    }
                }
                return matched;
            }
        }
        return null;
    }

    /**
     * initState is set to 1 before any check, so every early return leaves it failed. It reaches 2
     * only when both reflected methods exist and com.android.externalstorage is installed.
     */
    private static synchronized boolean initReflection(Context context) {
        if (initState == 0) {
            initState = 1;
            int sdkIntVal = Build.VERSION.SDK_INT;
            if (sdkIntVal < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            if (sdkIntVal > Build.VERSION_CODES.O) {
                return false;
            }
            documentsContractClass = ReflectUtils.forName(
                    "android.provider.DocumentsContract"
            );
            if (null == documentsContractClass) {
                return false;
            }
            createDocumentMethod = ReflectUtils.findMethod(
                    documentsContractClass,
                    "createDocument",
                    ContentResolver.class,
                    Uri.class,
                    String.class,
                    String.class
            );
            if (null == createDocumentMethod) {
                return false;
            }
            deleteDocumentMethod = ReflectUtils.findMethod(
                    documentsContractClass,
                    "deleteDocument",
                    ContentResolver.class,
                    Uri.class
            );
            if (null != deleteDocumentMethod
                    && FileUtils3.isPackageInstalled(
                    context, "com.android.externalstorage")) {
                initState = 2;
            }
        }
        return 2 == initState;
    }

    // Reloads the volume list unless a cached one may be used.
    private static synchronized List getVolumes(Context context, boolean useCache) {
        if (null == cachedVolumes || !useCache) {
            cachedVolumes = VolumeLoader.loadVolumes(context);
        }
        return cachedVolumes;
    }

    /**
     * Compares whole volume paths ignoring case, unlike findVolumeForPath, which matches by
     * prefix. Returns null when SAF is unsupported.
     */
    private static synchronized SafVolume findVolumeByName(Context context, String volumeName,
                                                           boolean useCache) {
        if (null != context && !TextUtils.isEmpty(volumeName)) {
            if (isSupported(context)) {
                List volumes = getVolumes(context, useCache);
                if (null != volumes && volumes.size() != 0) {
                    SafVolume match = null;
                    String lowerName = volumeName;
                    for (Iterator iter = volumes.iterator(); iter.hasNext(); ) {
                        SafVolume vol = (SafVolume) iter.next();
                        if (vol.path.equalsIgnoreCase(lowerName)) {
                            match = vol;
                            break;
                        }
                    }
                    return match;
                }
            }
        }
        return null;
    }

    private static Uri buildTreeUri(String authority, String docId) {
        Uri.Builder builder = new Uri.Builder();
        return builder.scheme("content")
                .authority(authority)
                .appendPath("tree")
                .appendPath(docId)
                .build();
    }

    private static Uri buildDocumentUri(Uri treeUri, String docId) {
        Uri.Builder builder = new Uri.Builder();
        return builder.scheme("content")
                .authority(treeUri.getAuthority())
                .appendPath("tree")
                .appendPath(getTreeDocId(treeUri))
                .appendPath("document")
                .appendPath(docId)
                .build();
    }

    /**
     * Returns the segment after tree, or an empty string when treeUri is not a tree URI.
     */
    private static String getTreeDocId(Uri treeUri) {
        List segments = treeUri.getPathSegments();
        if (!(segments.size() < 2)) {
            String firstSeg = (String) segments.get(0);
            if ("tree".equals(firstSeg)) {
                return (String) segments.get(1);
            }
        }
        return "";
    }

    /**
     * A path no longer than the volume path plus a slash maps to the root document, volumeId:. A
     * longer path keeps the rest after that prefix. For example, volume path /storage/X with id X
     * and file /storage/X/DCIM/a.jpg give document id X:DCIM/a.jpg. The case of filePath is kept
     * here.
     */
    private static Uri buildDocumentUriForPath(String filePath, SafVolume volume) {
        StringBuilder sb = new StringBuilder();
        String volPrefix = sb.append(volume.path).append("/").toString();
        String relPath;
        if (filePath.length() <= volPrefix.length()) {
            Uri volTreeUri = buildTreeUri(
                    "com.android.externalstorage.documents",
                    volume.volumeId + ":"
            );
            String docId = getTreeDocId(volTreeUri);
            return buildDocumentUri(volTreeUri, docId);
        } else {
            int startIdx = volPrefix.length();
            relPath = filePath.substring(startIdx);
            sb.delete(0, sb.length());
            String docId = sb.append(volume.volumeId).append(":").append(relPath).toString();
            Uri volTreeUri = buildTreeUri(
                    "com.android.externalstorage.documents",
                    volume.volumeId + ":"
            );
            return buildDocumentUri(volTreeUri, docId);
        }
    }

}
