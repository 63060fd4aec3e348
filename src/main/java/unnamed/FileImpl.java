package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.IFile;

import java.util.List;

/** IFile over FileInfoCache. */
public class FileImpl implements IFile {

    public FileImpl(Context context) {
    }

    @Override
    public List listFiles(String path, int max) {
        return FileInfoCache.readFileInfos(path, max);
    }
}
