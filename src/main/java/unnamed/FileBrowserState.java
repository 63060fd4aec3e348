/*
 * Holds the file browser's current location in static fields shared by all callers, and caches
 * directory listings by path. setCurrentPath splits a path into parent and name and relabels
 * lumoInfo.desktop_dir unless suppressed. It then reports the change to a listener.
 */
package unnamed;

import com.qihoo.wifi.lumo.LumoInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class FileBrowserState
{
    static String currentPath;
    static String parentPath;
    static String currentName;
    static boolean suppressDesktopLabel = false;
    static HashMap fileListCache = new HashMap();


    public static void setCurrentPath(String newPath, PathChangeListener listener)
    {
        // Example: "a/b/c" gives parentPath "a/b" and currentName "c"; a single-segment path gets
        // a null parent.
        String[] segments = newPath.split("/");
        currentPath = newPath;

        if (segments.length <= 1)
        {
            parentPath = null;
            currentName = newPath;
        }
        else
        {
            String parentPathBuilder = "";
            for (int i = 0; i < segments.length - 1; i++)
            {
                parentPathBuilder = parentPathBuilder.concat(segments[i] + "/");
            }
            parentPath = parentPathBuilder.substring(0, parentPathBuilder.length() - 1);
            currentName = segments[(segments.length - 1)];
        }

        // When getLumo() returns null the fields still change, but the listener is not called.
        if (WatchServiceMgr.getInstance().getLumo() != null)
        {
            LumoInfo lumoInfo = WatchServiceMgr.getInstance().getLumoInfo();
            if (lumoInfo != null) {
                if (lumoInfo.desktop_dir != null) {
                    if ((!suppressDesktopLabel) && (lumoInfo.desktop_dir.equals(currentPath))) {
                        currentName = "桌面文件";
                    }
                }
            }

            if (listener != null) {
                listener.onPathChanged(currentName, currentPath);
            }
        }
    }

    public static void setSuppressDesktopLabel(boolean suppress)
    {
        FileBrowserState.suppressDesktopLabel = suppress;
    }

    public static String getCurrentPath()
    {
        return currentPath;
    }

    public static String getParentPath()
    {
        return parentPath;
    }

    public static ArrayList getCachedFiles()
    {

        // Returns the listing stored while the parent was current, which serves going back up one
        // level.
        return (ArrayList) fileListCache.get(parentPath);
    }

    public static ArrayList cacheFiles(ArrayList files)
    {
        // Stores the listing under the current path and returns whatever was stored there before,
        // or null.
        return (ArrayList) fileListCache.put(currentPath, files);
    }
}
