package unnamed;

import android.app.Activity;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists folders on the PC (dir_list.mo through the live DirListRequester), one request per
 * folder, and tells the listener what each holds. After release, replies are dropped.
 */
public class PcFolderScanner {
    private final Activity activity;
    private PcFolderListener listener;
    private boolean released;
    /** DirListRequester keeps its callbacks weakly: they are held here while their request runs. */
    private final List<DirListCallback> running = new ArrayList<DirListCallback>();

    public PcFolderScanner(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PcFolderListener listener) {
        this.listener = listener;
    }

    /** Ready to scan (kept for the callers' start/scan/release order). */
    public void start() {
        released = false;
    }

    /** Lists one PC folder. */
    public void scan(final String path) {
        DirListRequester requester = new DirListRequester(activity);
        DirListCallback callback = new DirListCallback() {
            @Override
            public void onSuccess(String currentPath, ArrayList<FileInfo> fileInfos) {
                done(this, path, fileInfos);
            }

            @Override
            public void onError(String msg) {
                done(this, path, new ArrayList<FileInfo>());
            }
        };
        running.add(callback);
        requester.setCallback(callback);
        requester.listDir(path);
    }

    private void done(DirListCallback callback, String path, ArrayList<FileInfo> entries) {
        running.remove(callback);
        if (!released && listener != null) {
            listener.onFolderScanned(path, entries);
        }
    }

    /** Drops the replies still to come. */
    public void release() {
        released = true;
        running.clear();
    }
}
