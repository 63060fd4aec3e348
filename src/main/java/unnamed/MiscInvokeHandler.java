/*
 * Answers requests named by a string, with Bundle input, by sending each action to its own handler
 * and returning an InvokeRet with a code and an output Bundle. Handlers use MediaFileDeleter for
 * storage paths, FileInfoCache for directory listings and FileTypeResolver for file categories.
 * NativeBridge and PathListCache build a device report, and two actions call
 * AppSystemCacheCleaner. The -1 default code reaches the caller for an empty or unknown action,
 * and wherever a handler rejects its input.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.IMiscHelper;
import com.qihoo.cleandroid.sdk.i.JniFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MiscInvokeHandler {

    private final static String TAG = MiscInvokeHandler.class.getSimpleName();

    private final Context context;

    public MiscInvokeHandler(Context context) {
        this.context = context;
    }

    public IMiscHelper.InvokeRet handleInvoke(String action, Bundle ins) {
        IMiscHelper.InvokeRet outs = new IMiscHelper.InvokeRet();
        // -1 stays for empty or unrecognised actions; each branch that accepts its input
        // overwrites it.
        outs.code = -1;
        if (TextUtils.isEmpty(action)) {
            return outs;
        }
        if ("getCanWriteStoragePathList".equals(action)) {
            outs = getWritableStoragePaths(action, ins, outs);
        } else if ("listFiles".equals(action)) {
            outs = listFiles(action, ins, outs);
        } else if ("getFileType".equals(action)) {
            outs = getFileType(action, ins, outs);
        } else if ("DS".equals(action)) {
            outs = uploadDeviceInfo(action, ins, outs);
        } else if ("bakADC".equals(action)) {
            // These two actions report code 0 whatever the call does, and nothing about its
            // outcome reaches the caller.
            outs = new IMiscHelper.InvokeRet();
            outs.code = 0;
            AppSystemCacheCleaner.restoreBackups(context, null, null);
        } else if ("rsADC".equals(action)) {
            outs = new IMiscHelper.InvokeRet();
            outs.code = 0;
            AppSystemCacheCleaner.backupData(context, null, null);
        }
        return outs;
    }

    private IMiscHelper.InvokeRet getWritableStoragePaths(String action, Bundle ins, IMiscHelper.InvokeRet outs) {
        if (outs != null) {
            MediaFileDeleter mfd = new MediaFileDeleter(context);
            ArrayList<String> ps = mfd.getStoragePaths();
            outs.code = 0;
            outs.outs = new Bundle();
            // The storage paths go under the key "files" as a string list.
            outs.outs.putStringArrayList("files", ps);
        }
        return outs;
    }

    private IMiscHelper.InvokeRet listFiles(String action, Bundle ins, IMiscHelper.InvokeRet outs) {
        if (ins != null) {
            String path = ins.getString("path");
            if (!TextUtils.isEmpty(path)) {
                // Passed on to readFileInfos as the entry limit, 2000 when the caller gives none.
                int max = ins.getInt("max", 2000);
                outs.code = 0;
                outs.outs = new Bundle();
                ArrayList<Bundle> list = new ArrayList<Bundle>();
                // Code 0 and an empty list are set before the native library is tried, so a failed
                // load still answers 0 with no entries.
                outs.outs.putParcelableArrayList("files", list);
                if (NativeBridge.tryLoadNativeLib(context)) {
                    List<JniFileInfo> jli = FileInfoCache.readFileInfos(path, max);
                    if (jli != null) {
                        // Each entry becomes a Bundle whose keys repeat the JniFileInfo field
                        // names.
                        for (JniFileInfo jfi : jli) {
                            Bundle b = new Bundle();
                            b.putString("mName", jfi.mName);
                            b.putInt("mType", jfi.mType);
                            b.putLong("mLength", jfi.mLength);
                            b.putLong("mTime", jfi.mTime);
                            list.add(b);
                        }
                    }
                }
            }
        }
        return outs;
    }

    private IMiscHelper.InvokeRet getFileType(String action, Bundle ins, IMiscHelper.InvokeRet outs) {
        if (outs != null && ins != null) {
            String fp = ins.getString("file");
            // A missing or empty "file" leaves code -1 and no output Bundle.
            if (!TextUtils.isEmpty(fp)) {
                outs.code = 0;
                outs.outs = new Bundle();
                // Categories 0 to 5 map to fixed type names, for example 3 to "APK"; any other
                // value, negatives included, gives "UNKNOWN".
                int cat = FileTypeResolver.getFileCategory(fp);
                if (cat == 0) {
                    outs.outs.putString("type", "IMAGE");
                } else if (cat == 1) {
                    outs.outs.putString("type", "MUSIC");
                } else if (cat == 2) {
                    outs.outs.putString("type", "VEDIO");
                } else if (cat == 3) {
                    outs.outs.putString("type", "APK");
                } else if (cat == 4) {
                    outs.outs.putString("type", "DOCUMENT");
                } else if (cat == 5) {
                    outs.outs.putString("type", "FONT");
                } else {
                    outs.outs.putString("type", "UNKNOWN");
                }
            }
        }
        return outs;
    }

    private IMiscHelper.InvokeRet uploadDeviceInfo(String action, Bundle ins, IMiscHelper.InvokeRet outs) {
        outs.code = 0;
        outs.outs = new Bundle();
        // False by default; it turns true only when native verification accepts the buffer built
        // below.
        outs.outs.putBoolean("uploadonce", false);
        if (NativeBridge.tryLoadNativeLib(context)
                && FileUtils3.isReportEnabled(context)) {
            String pf = context.getFilesDir().getAbsolutePath() + File.separator + "o_c_p_l.dat";
            PathListCache pl = new PathListCache(context, "o_c_p_l.dat", pf);
            // The report is built only when the path list loads from the app's files directory.
            if (pl.loadPathList()) {
                java.io.File storageDirectory = Environment.getExternalStorageDirectory();
                if (storageDirectory != null) {
                    ByteArrayOutputStream os = null;
                    DataOutputStream dos = null;
                    byte[] raw = null;
                    try {
                        os = new ByteArrayOutputStream(8192);
                        dos = new DataOutputStream(os);
                        // A null ins, or a null "mid" or "imei", throws here. So does any string
                        // over 65535 encoded bytes. The catch below swallows it, raw stays null
                        // and uploadonce stays false.
                        dos.writeUTF(ins.getString("mid"));
                        // imei
                        dos.writeUTF(ins.getString("imei"));
                        // internal storage
                        dos.writeUTF(context.getFilesDir().getAbsolutePath());
                        // The buffer is a flat sequence with no field tags, so the order of these
                        // writes is its only structure.
                        dos.writeUTF("o_c_m_db1.dat");
                        dos.writeUTF("o_c_p_l.dat");
                        // external storage
                        dos.writeUTF(storageDirectory.getAbsolutePath());
                        // fixed numeric parameters for the native side
                        dos.writeInt(1024 * 256);
                        dos.writeInt(5);
                        dos.writeInt(3);
                        dos.writeInt(300);
                        dos.writeInt(3000);
                        // the two path sets from the path list cache, each prefixed with its size
                        TreeSet<String> whites = pl.getTagTwoPaths();
                        // Each set is written as its size and then its elements in TreeSet sorted
                        // order, so equal sets always give identical bytes.
                        dos.writeInt(whites.size());
                        for (String white : whites) {
                            dos.writeUTF(white);
                        }
                        TreeSet<String> removes = pl.getTagOnePaths();
                        dos.writeInt(removes.size());
                        for (String white : removes) {
                            dos.writeUTF(white);
                        }
                        dos.flush();
                        // raw is taken only after every write and the flush have succeeded; any
                        // earlier failure leaves it null.
                        raw = os.toByteArray();
                    } catch (Throwable e) {
                    } finally {
                        try {
                            if (dos != null) {
                                dos.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        } catch (Exception ex) {
                        }
                    }
                    if (raw != null) {
                        if (NativeBridge.verifyNativeBytes(raw)) {
                            outs.outs.putBoolean("uploadonce", true);
                        }
                    }
                }
            }
        }
        return outs;
    }

}
