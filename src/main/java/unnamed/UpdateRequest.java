package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Everything one update session knows: what UpdateSessionManager.populateRequest fills in, the
 * downloaded INI and the items the parser found (resultList).
 */
public class UpdateRequest {

    final Context context;
    public final WeakReference managerRef;
    public volatile boolean cancelled;

    public String configPrimary;
    public String configSecondary;
    public int cachedValue;
    public int percent;
    public String optionText;
    public int optionFlags;
    public int optionCount;
    public String optionName;
    public String optionValue;
    public int optionCode;
    public String packageValue;
    public String manufacturer;
    public String model;
    public String sdkVersion;
    public String osRelease;
    public String locale;
    public String sessionTag;
    public int productType;
    public int channel;
    public boolean silent;
    public ArrayList infoList;
    public String sceneParam;
    public String productId;
    public String netTrafficType;
    public String netTrafficSubtype;
    public String v5Server;
    public String updateScene;
    public String forceApkUpdateFull;

    /** Directory that holds the INI and the downloads of this app. */
    public File updateDir;
    /** The downloaded INI file. */
    public File iniFile;
    /** Items newer than the installed ones, filled by IniParser. */
    public final ArrayList<UpdateInfo> resultList = new ArrayList<UpdateInfo>();

    public UpdateRequest(Context context, UpdateSessionManager manager) {
        this.context = context;
        this.managerRef = new WeakReference(manager);
    }

    /** Prepares the download directory (files/update); false when it cannot be made. */
    public boolean gatherInfo() {
        updateDir = new File(context.getFilesDir(), "update");
        iniFile = new File(updateDir, "update.ini");
        return updateDir.isDirectory() || updateDir.mkdirs();
    }
}
