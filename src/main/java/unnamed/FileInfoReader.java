package unnamed;

import android.content.Context;

import java.util.List;

public class FileInfoReader {


    public FileInfoReader(Context ctx) {
        // Loads the native library the reads need; the result is not kept.
        NativeBridge.tryLoadNativeLib(ctx);
    }

    public List getFileNames(String cacheFile) {
        return FileInfoCache.readFileNames(cacheFile);
    }

    public List getFileInfos(String cacheFile) {
        // Asks the native read for at most 10000 entries.
        return FileInfoCache.readFileInfos(cacheFile, 10000);
    }

}
