/*
 * Holds one shared list of DownloadInfo entries built from a JSON string that is stored through
 * PrefsHelper2 with "config" and "wifi_speed". Callers get the instance, fill it with loadConfig
 * or parseConfig, then read getFirstItem. Empty content adds a built-in default entry instead.
 */
package com.qihoo.wifi.speed.detect;

import android.text.TextUtils;

import com.qihoo.wifi.main.WifiApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DownloadInfo;
import unnamed.PrefsHelper2;

public class SpeedConfig {

    public static enum CopyState {
        NONE,
        COPYING,
        FINISH,
    }

    private static SpeedConfig instance = null;

    /**
     * Filled only by parseConfig and read only by getFirstItem; it is final and never null.
     */
    private final List items = new ArrayList();

    private SpeedConfig(){

    }

    /**
     * Created lazily on first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized SpeedConfig getInstance() {
        if (instance == null) {
            instance = new SpeedConfig();
        }
        return instance;
    }

    public void loadConfig() {
        String s = PrefsHelper2.read(WifiApp.getContext(), "config", "wifi_speed");
        parseConfig(s);
    }

    /**
     * Stores the raw string only; items in memory keep their old content until loadConfig or
     * parseConfig runs again.
     */
    public static void saveConfig(String s) {
        PrefsHelper2.write(WifiApp.getContext(), "config", s, "wifi_speed");
    }

    /**
     * Expects {"package": {"list": [ {...}, ... ]}}; the list is cleared only when a "package"
     * object is present, so content without one leaves earlier items untouched.
     */
    public void parseConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObj = new JSONObject(content);
                JSONObject packageObject = jsonObj.optJSONObject("package");
                if (packageObject != null) {
                    items.clear();

                    JSONArray listArray = packageObject.optJSONArray("list");
                    if (listArray != null) {

                        for (int i = 0; i < listArray.length(); i++) {
                            // get throws if the index is bad, and the cast throws if an element is
                            // not an object; either way the catch below stops the loop, keeping
                            // the entries already added.
                            JSONObject itemObj = (JSONObject) listArray.get(i);
                            if (itemObj != null) {
                                DownloadInfo info = new DownloadInfo();

                                // Each field takes the key on its own line as written; a missing
                                // key yields an empty string, and a missing or non-numeric "size"
                                // yields 0.
                                info.packageName = itemObj.optString("img");
                                info.title = itemObj.optString("name");
                                info.iconUrl = itemObj.optString("desc");
                                info.md5 = itemObj.optString("button_name");
                                info.url = itemObj.optString("down_url");
                                info.versionName = itemObj.optString("text");
                                info.fileName = itemObj.optString("packname");
                                info.fileSize = itemObj.optLong("size");

                                items.add(info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Null or empty content appends the default without clearing, so each such call adds
            // one more default entry after any earlier ones.
            DownloadInfo item = createDefaultItem();
            items.add(item);
        }
    }

    /**
     * Sets only url, fileName and fileSize; every other DownloadInfo field keeps its default
     * value.
     */
    public static DownloadInfo createDefaultItem() {
        DownloadInfo info = new DownloadInfo();

        info.url = "http://downloads.example/files/cloudstorage_android_6.3.16_1003.apk";
        info.fileName = "com.qihoo.yunpan";
        info.fileSize = 6020817;
        return info;
    }

    /**
     * Returns null when nothing has been loaded or parsed, otherwise the earliest entry added.
     */
    public DownloadInfo getFirstItem() {
        return items != null && items.size() > 0 ? (DownloadInfo)items.get(0) : null;
    }
}
