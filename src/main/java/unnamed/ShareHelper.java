package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the older screens' downloads from the PC land on the phone: the live DownloadManager's
 * folder ("files" under the save folder). Remembers the file each PC path was saved to.
 */
public class ShareHelper {
    private final Context context;
    private final Map<String, String> localPaths = new HashMap<String, String>();

    public ShareHelper(Context context) {
        this.context = context;
    }

    /** Makes sure the download folder exists. */
    public void init() {
        DownloadManager.getInstance().createDirectory();
    }

    /** Forgets the saved paths. */
    public void release() {
        localPaths.clear();
    }

    /** Notes the phone file a PC file was saved to. */
    public void setLocalPath(String pcPath, String localPath) {
        localPaths.put(pcPath, localPath);
    }

    /** The phone file of a PC file: where it was saved, else its name in the download folder. */
    public String getLocalPath(String pcPath) {
        String local = localPaths.get(pcPath);
        return local != null ? local : new File(DownloadManager.getInstance().directory, FileDisplayUtils.getFileName(pcPath)).getPath();
    }

    /** True when a package of this name is installed. */
    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A chooser titled title over a plain-text send intent. */
    public static Intent createTextIntent(String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(send, title);
    }
}
