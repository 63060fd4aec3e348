package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Spots the photos taken since the last backup in the folders chosen in BackupSettings. While
 * resumed it looks again whenever the media store reports a new image.
 */
public class PhotoWatcher {
    private final Context context;
    private BackupListener listener;
    private boolean resumed;
    private List<String> photos = new ArrayList<String>();
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            if (resumed) {
                scan();
            }
        }
    };

    public PhotoWatcher(Context context) {
        this.context = context;
    }

    public void setListener(BackupListener listener) {
        this.listener = listener;
    }

    /** Starts listening to the media store. */
    public void start() {
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /** Looks for new photos now and on each media change until pause. */
    public void resume() {
        resumed = true;
        scan();
    }

    public void pause() {
        resumed = false;
    }

    public void destroy() {
        resumed = false;
        context.getContentResolver().unregisterContentObserver(observer);
    }

    /** The new photos the last look found. */
    public List<String> getPhotos() {
        return photos;
    }

    /** Lists the .jpg/.jpeg/.png files of the chosen folders changed after the last backup. */
    private void scan() {
        long last = new BackupManager(context).getLastBackupTime();
        BackupSettings settings = new BackupSettings(context);
        settings.load();
        List<String> found = new ArrayList<String>();
        for (BackupItem item : BackupItem.ITEMS) {
            File[] files = item.getDirectory().listFiles();
            if (files == null || !settings.isChecked(item.type)) {
                continue;
            }
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && file.lastModified() > last
                        && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    found.add(file.getAbsolutePath());
                }
            }
        }
        settings.release();
        photos = found;
        if (listener != null) {
            listener.onPhotosFound(found);
        }
    }
}
