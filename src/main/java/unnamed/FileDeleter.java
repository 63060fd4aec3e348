package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Removes earlier downloads from the update directory that the current INI no longer lists.
 */
public class FileDeleter {
    private final Context context;
    private final UpdateRequest request;

    public FileDeleter(Context context, UpdateRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Deletes the stale files; false when one could not be deleted. */
    public boolean delete() {
        Set<String> keep = new HashSet<String>();
        keep.add(request.iniFile.getName());
        for (UpdateInfo info : request.resultList) {
            keep.add(UpdateFileDownloader.targetFile(request, info).getName());
        }
        boolean ok = true;
        File[] files = request.updateDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!keep.contains(file.getName()) && !file.delete()) {
                    ok = false;
                }
            }
        }
        return ok;
    }
}
