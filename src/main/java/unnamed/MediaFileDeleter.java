/*
 * Probes the storage roots once per instance and chooses how deleteFile and deleteDir reach roots
 * the app cannot write to directly. Roots from FileUtils3 that are writable are kept. An
 * unwritable root tries the remote service, then the document tree route, then MediaPathHelper,
 * and a root that no route handles is dropped. The probe also fills pendingPaths and mountFrom,
 * which isUnderPending and isFailedPath read, so those calls depend on getStoragePaths having run.
 * The service is bound lazily and unbound by disconnectService.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo360.plugin.clear.ClearModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Cleans up media files
 */
public class MediaFileDeleter {
    private static final String TAG = MediaFileDeleter.class.getSimpleName();
    /**
     * null means the roots have not been probed yet. deleteMode is a single field, so when several
     * roots need a route, the last one probed (the lowest index) sets the mode used for every
     * deletion.
     */
    public ArrayList storagePaths = null;
    /**
     * Roots handled only by MediaPathHelper. They are taken out of storagePaths and tracked here
     * instead.
     */
    public ArrayList pendingPaths = null;
    protected Context context;
    private int deleteMode = 0; // 0 = none; 1 and 3 use the remote service, 4 uses SAF, 5 uses MediaPathHelper
    private String mountFrom = "";
    private String mountTo = "";
    private IRemoteService service = null;
    private boolean serviceBound = false;

    MediaStoreDeleter deleterCallback = null;

    public MediaFileDeleter(Context ctx) {
        context = ctx;
    }

    /**
     * If no root survives the probe and ClearModule.sSdcardPathList is null or empty, the primary
     * external storage directory is added so the list is not left empty.
     */
    public ArrayList getStoragePaths() {
        if (null == storagePaths) {
            storagePaths = filterWritablePaths();
            if (null == storagePaths) {
                storagePaths = new ArrayList(3);
            }

            if (storagePaths.size() < 1
                    && (null == ClearModule.sSdcardPathList
                    || ClearModule.sSdcardPathList.size() < 1)) {
                String sdPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
                if (null != sdPath) {
                    storagePaths.add(sdPath);
                }
            }
        }
        return storagePaths;
    }

    /**
     * pendingPaths is created inside filterWritablePaths, so running getStoragePaths is what fills
     * it.
     */
    private ArrayList getPendingPaths() {
        if (null == pendingPaths) {
            getStoragePaths();
        }
        return pendingPaths;
    }

    /**
     * True only for a MediaPathHelper root while no mode 5 deletion has failed. Once deleteFile
     * stores 1 in that preference, this returns false for every path from then on.
     */
    public boolean isFailedPath(String p) {
        ArrayList paths = getPendingPaths();
        boolean flg = null != paths ? paths.contains(p) : false;
        long deleteFailed = PrefsManager.getInstance().getLong(context, "pref_mediafile_delete_failed", 0L);
        return deleteFailed != 1L && flg;
    }

    /**
     * Walks the roots from last to first, so paths.remove(i) does not shift indexes that are still
     * to be visited.
     */
    private synchronized ArrayList filterWritablePaths() {
        ArrayList paths = new ArrayList(FileUtils3.getStoragePaths(context));
        pendingPaths = new ArrayList();
        if (null != paths && paths.size() != 0) {
            int count = paths.size();
            for (int i = count - 1; i >= 0; i--) {
                String path = (String) paths.get(i);
                if (!canWriteTo(path)) {
                    boolean handled = tryServiceDelete(path);
                    if (!handled) {
                        handled = deleteViaSaf(path);
                        if (handled) {
                            mountFrom = path;
                            deleteMode = 4;
                        }
                    }
                    if (!handled) {
                        handled = deleteViaFileApi(path);
                        if (handled) {
                            deleteMode = 5;
                            if (null != pendingPaths) {
                                pendingPaths.add(path);
                            }
                        }
                    }
                    if (!handled) {
                        paths.remove(i);
                        continue;
                    }
                    // A root handled by MediaPathHelper leaves the returned list but stays
                    // reachable through pendingPaths.
                    if (deleteMode == 5) {
                        paths.remove(i);
                    }
                }
            }
        }
        return paths;
    }

    /**
     * Tests writability by creating and then deleting a file named after the current time in
     * milliseconds. If that file already exists, the test is whether it can be deleted. Any
     * exception counts as not writable.
     */
    private boolean canWriteTo(String path) {
        boolean canWrite = false;
        StringBuilder sb = new StringBuilder();
        long time = System.currentTimeMillis();
        File file = new File(sb.append(path).append(File.separator).append(time).toString());
        if (file.exists()) {
            try {
                canWrite = file.delete();
            } catch (Exception e) {
            }
        } else {
            try {
                canWrite = file.createNewFile();
            } catch (IOException e) {
            }
            if (canWrite) {
                file.delete();
            }
        }
        return canWrite;
    }

    /**
     * Returns false when deleteMode is 0 or the chosen route fails, and service exceptions are
     * swallowed. In mode 3, replaceFirst treats mountFrom as a regular expression. For example,
     * mountFrom /storage/X and mountTo Y turn /storage/X/a.jpg into Y/a.jpg.
     */
    public boolean deleteFile(File file) {
        boolean deleted = false;
        if (deleteMode == 1) {
            try {
                // The service is bound on first use, and serviceBound stays true until
                // disconnectService clears it.
                if (!serviceBound) {
                    connectService();
                    serviceBound = true;
                }
                if (null != service) {
                    deleted = service.deletePath(file.getAbsolutePath());
                }
            } catch (Exception e) {
            }
        } else if (deleteMode == 3) {
            try {
                if (!serviceBound) {
                    connectService();
                    serviceBound = true;
                }
                if (null != service && !TextUtils.isEmpty(mountTo)) {
                    String rePath = file.getAbsolutePath().replaceFirst(mountFrom, mountTo);
                    deleted = service.deletePath(rePath);
                }
            } catch (Exception e) {
            }
        } else if (deleteMode == 2 && null != deleterCallback) {
            try {
                deleted = deleterCallback.deleteFileFromMediaStore(file);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if (deleteMode == 4) {
            String filePath = file.getAbsolutePath();
            deleted = SafFileHelper.deleteFileViaSafTree(context, filePath);
        } else if (deleteMode == 5) {
            String filePath = file.getAbsolutePath();
            deleted = MediaPathHelper.deleteMediaFile(context, filePath);
            // A single failed MediaPathHelper deletion is stored in preferences, and from then on
            // isFailedPath returns false.
            if (!deleted) {
                PrefsManager.getInstance().putLong(context, "pref_mediafile_delete_failed", 1L);
            }
        }
        return deleted;
    }

    /**
     * Uses the same routing as deleteFile, but for whole directories. The service receives command
     * 23 with the path under dir_path, and a result of 1 means success. In mode 4, passing true
     * makes SafFileHelper skip directories that ApkFileUtils reports as protected.
     */
    public boolean deleteDir(File file) {
        boolean deleted = false;
        if (deleteMode == 1) {
            try {
                if (!serviceBound) {
                    connectService();
                    serviceBound = true;
                }
                if (null != service) {
                    android.os.Bundle params = new android.os.Bundle();
                    params.putString("dir_path", file.getAbsolutePath());
                    int cmdId = 23;
                    int result = service.execute(cmdId, params);
                    deleted = 1 == result;
                }
            } catch (Exception e) {
            }
        } else if (deleteMode == 3) {
            try {
                if (!serviceBound) {
                    connectService();
                    serviceBound = true;
                }
                if (null != service && !TextUtils.isEmpty(mountTo)) {
                    String rePath = file.getAbsolutePath().replaceFirst(mountFrom, mountTo);
                    android.os.Bundle params = new android.os.Bundle();
                    params.putString("dir_path", rePath);
                    int cmdId = 23;
                    int result = service.execute(cmdId, params);
                    deleted = 1 == result;
                }
            } catch (Exception e) {
            }
        } else if (deleteMode == 4) {
            String dirPath = file.getAbsolutePath();
            deleted = SafFileHelper.deleteDirectoryViaSaf(context, dirPath, true);
        } else if (deleteMode == 5) {
            String dirPath = file.getAbsolutePath();
            deleted = MediaPathHelper.deleteRecursively(context, dirPath, true);
        }
        return deleted;
    }

    /**
     * The service is created through RtServiceConnector only once, but sendCommand runs on every
     * call.
     */
    public void connectService() {
        if (service == null) {
            service = new RtServiceConnector().getService(context);
        }
        RtServiceConnector.sendCommand(service, TAG);
    }

    /**
     * Clears the service so that the next deleteFile or deleteDir binds again.
     */
    public void disconnectService() {
        RtServiceConnector.sendAlternateCommand(service, TAG);
        service = null;
        serviceBound = false;
    }

    /**
     * First asks the service whether it can handle the path. If not, it remounts read-write the
     * mount named by the last path segment (for /storage/ABCD, the key is ABCD). It then checks
     * direct writing, the service again, and finally the bare key as an alternative path for mode
     * 3. If the remount alone makes the root writable, the root is kept and deleteMode is left
     * unchanged. Whenever a service was obtained, it is disconnected before returning.
     */
    private boolean tryServiceDelete(String path) {
        boolean handled = false;
        connectService();
        if (null != service) {
            try {
                handled = service.checkPath(path);
                if (handled) {
                    deleteMode = 1;
                    mountFrom = path;
                } else {
                    String[] segs = path.split("/");
                    if (segs.length > 1) {
                        String key = segs[segs.length - 1];
                        if (remountReadWrite(key)) {
                            handled = canWriteTo(path);
                            if (!handled) {
                                handled = service.checkPath(path);
                                if (handled) {
                                    deleteMode = 1;
                                    mountFrom = path;
                                } else {
                                    String altPath = "" + key;
                                    handled = service.checkPath(altPath);
                                    deleteMode = 3;
                                    mountFrom = path;
                                    mountTo = altPath;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            disconnectService();
        }
        return handled;
    }

    /**
     * Acts only when RtServiceHelper reports it is running and /proc/mounts has a line naming the
     * key. It issues a remount,rw command for that device and mount point, and reports true once
     * the command is issued.
     */
    private boolean remountReadWrite(String key) {
        RtServiceHelper helper = new RtServiceHelper();
        boolean reMounted = false;
        if (helper.isRunning()) {
            ArrayList cmds = new ArrayList();
            cmds.add("");
            String[] devInfo = getMountInfo("" + key);
            if (null != devInfo) {
                String mntCmd = "mount -o remount,rw " + devInfo[0] + " " + devInfo[1];
                cmds.add(mntCmd);
                long timeoutMs = 10000L;
                helper.execSucceeds(context, "", cmds, timeoutMs);
                reMounted = true;
            }
        }
        return reMounted;
    }

    /**
     * Uses the first /proc/mounts line that contains name. The token starting with /dev is the
     * device, and a token containing name is the mount point. For example, the line
     * "/dev/block/vold/1 /mnt/media_rw/ABCD vfat rw 0 0" with name ABCD gives /dev/block/vold/1
     * and /mnt/media_rw/ABCD. The method returns null if either token is missing or reading fails.
     */
    public static final String[] getMountInfo(String name) {
        String[] info = new String[]{null, null};
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/mounts");
            br = new BufferedReader(fr);
            String line = "";
            while (null != (line = br.readLine())) {
                if (line.contains(name)) {
                    String[] sarr = line.split(" +");
                    for (String s : sarr) {
                        if (s.startsWith("/dev")) {
                            info[0] = s;
                        } else if (s.contains(name)) {
                            info[1] = s;
                        }
                    }
                    break;
                }
            }
            if (null == info[0] || null == info[1]) {
                info = null;
            }
            try {
                br.close();
            } catch (Exception e) {
            }
        } catch (Exception e) {
            info = null;
            try {
                br.close();
            } catch (Exception e2) {
            }
        } catch (Throwable th) {
            try {
                br.close();
            } catch (Exception e3) {
            }
            throw th;
        }
        return info;
    }

    /**
     * Probes the document tree route by creating and deleting a temporary file at the volume root,
     * so no existing file is removed.
     */
    private boolean deleteViaSaf(String path) {
        return SafFileHelper.deleteFileViaSaf(context, path);
    }

    /**
     * Only asks MediaPathHelper.canScanFile; nothing is deleted here.
     */
    private boolean deleteViaFileApi(String path) {
        return MediaPathHelper.canScanFile(context, path);
    }

    /**
     * Matching is a plain string prefix, so a pending root /storage/AB also matches
     * /storage/ABC/x.
     */
    public boolean isUnderPending(String path) {
        boolean deleted = false;
        if (deleteMode == 0) {
            deleted = false;
        } else if (!TextUtils.isEmpty(mountFrom) && path.startsWith(mountFrom)) {
            deleted = true;
        } else if (null != pendingPaths) {
            Iterator iter = pendingPaths.iterator();
            while (iter.hasNext()) {
                String pend = (String) iter.next();
                if (path.startsWith(pend)) {
                    deleted = true;
                    break;
                }
            }
        }
        return deleted;
    }

}
