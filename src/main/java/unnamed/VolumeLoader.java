package unnamed;

import android.content.Context;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Lists the storage volumes (StorageManager.getVolumeList) as SafVolumes. */
public class VolumeLoader {

    /** The mounted volumes; empty when they cannot be read. */
    public static List loadVolumes(Context context) {
        List result = new ArrayList();
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Object volumes = ReflectUtils.invokeMethod(ReflectUtils.findMethod(StorageManager.class, "getVolumeList"), sm);
            int n = volumes == null ? 0 : Array.getLength(volumes);
            for (int i = 0; i < n; i++) {
                Object v = Array.get(volumes, i);
                Class c = v.getClass();
                File dir = (File) ReflectUtils.invokeMethod(ReflectUtils.findMethod(c, "getPathFile"), v);
                Boolean primary = (Boolean) ReflectUtils.invokeMethod(ReflectUtils.findMethod(c, "isPrimary"), v);
                String uuid = (String) ReflectUtils.invokeMethod(ReflectUtils.findMethod(c, "getUuid"), v);
                if (dir == null) {
                    continue;
                }
                SafVolume volume = new SafVolume();
                volume.path = dir.getAbsolutePath().toLowerCase(Locale.US);
                volume.volumeId = (primary != null && primary.booleanValue()) ? "primary" : uuid;
                if (volume.volumeId != null) {
                    result.add(volume);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
