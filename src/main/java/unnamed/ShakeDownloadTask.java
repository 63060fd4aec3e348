package unnamed;

import android.content.Context;
import android.os.Handler;

import com.qihoo.wifi.lumo.Lumo;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the files of a shake result (folders are skipped) from the PC (GET /pc/&lt;path&gt;)
 * with the live DownloadManager. When all have ended, opens the first one if asked and runs the
 * callback through the handler.
 */
public class ShakeDownloadTask implements DownloadCallback, DownloadListener2 {
    final Context context;
    final List<LumoContent> items;
    final boolean open;
    final Runnable callback;
    final ShareHelper shareHelper;
    final Handler handler;
    private final List<String> pending = new ArrayList<String>();
    private final List<String> pcPaths = new ArrayList<String>();
    private String firstDone;
    /** The urls in the order of pcPaths. */
    private List<String> urls;

    public ShakeDownloadTask(Context context, List<LumoContent> items, boolean open, Runnable callback, ShareHelper shareHelper, Handler handler) {
        this.context = context;
        this.items = items;
        this.open = open;
        this.callback = callback;
        this.shareHelper = shareHelper;
        this.handler = handler;
    }

    /** Starts the downloads; with no PC session or no file nothing starts and the callback runs. */
    public void start() {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        for (int i = 0; lumo != null && i < items.size(); i++) {
            FileContent file = items.get(i).getFile();
            if (file != null && !file.isHidden()) {
                pending.add(lumo.api() + "/pc/" + UrlUtil.encodeUrl(file.getPath()));
                pcPaths.add(file.getPath());
            }
        }
        if (pending.isEmpty()) {
            finish();
            return;
        }
        DownloadManager manager = DownloadManager.getInstance();
        manager.addListener(this);
        urls = new ArrayList<String>(pending);
        for (int i = 0; i < urls.size(); i++) {
            manager.download2(urls.get(i), false, this);
        }
    }

    @Override
    public void onDuplicate() {
        // Already downloading: its end is heard like the others.
    }

    @Override
    public void onDuplicateUrl(String path) {
        // Reported on the io thread for every url before its transfer, without the url; the
        // path is bound when the download completes.
    }

    @Override
    public void onProgress(DownloadTask2 task) {
    }

    @Override
    public void onFailed(DownloadTask2 task) {
        ended(task, false);
    }

    @Override
    public void onComplete(DownloadTask2 task) {
        ended(task, true);
    }

    private void ended(DownloadTask2 task, boolean done) {
        if (!pending.remove(task.getUrl())) {
            return;
        }
        if (done) {
            shareHelper.setLocalPath(pcPaths.get(urls.indexOf(task.getUrl())), task.getPath());
        }
        if (done && firstDone == null) {
            firstDone = task.getPath();
        }
        if (pending.isEmpty()) {
            DownloadManager.getInstance().removeListener(this);
            if (open && firstDone != null) {
                FileOpener.open(context, firstDone);
            }
            finish();
        }
    }

    private void finish() {
        if (callback != null) {
            handler.post(callback);
        }
    }
}
