package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.appclear.IClearApp;

import java.util.List;

/** IClearApp over ApkCleanTask. */
public class ClearAppImpl implements IClearApp {

    private final ApkCleanTask task;

    public ClearAppImpl(Context context) {
        task = new ApkCleanTask(context);
        task.setMediaDeleter(new MediaFileDeleter(context));
    }

    @Override
    public List scan(List packageNames) {
        return task.scan(packageNames);
    }

    @Override
    public void clear(List files) {
        task.cleanResidues(files);
    }
}
