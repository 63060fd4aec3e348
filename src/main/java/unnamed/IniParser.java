package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the update INI. The section named after the app's package describes the app (version,
 * code, url, size, md5, patch, patch_size, patch_md5, force, desc); it is listed when its code is
 * above the installed build. Any other section with a url is a data file (url, size, md5, version).
 */
public class IniParser {
    private final Context context;
    private final UpdateRequest request;

    public IniParser(Context context, UpdateRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Fills request.resultList; returns how many items it holds, or -1 for an unreadable INI. */
    public int parse() {
        Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(request.iniFile), "UTF-8"));
            try {
                Map<String, String> section = null;
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                        continue;
                    }
                    if (line.startsWith("[") && line.endsWith("]")) {
                        section = new HashMap<String, String>();
                        sections.put(line.substring(1, line.length() - 1).trim(), section);
                    } else if (section != null && line.indexOf('=') > 0) {
                        int eq = line.indexOf('=');
                        section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return -1;
        }

        request.resultList.clear();
        for (Map.Entry<String, Map<String, String>> entry : sections.entrySet()) {
            String name = entry.getKey();
            Map<String, String> values = entry.getValue();
            if (TextUtils.isEmpty(values.get("url"))) {
                continue;
            }
            UpdateInfo info = new UpdateInfo();
            info.name = name;
            info.url = values.get("url");
            info.size = toLong(values.get("size"));
            info.md5 = values.get("md5");
            info.version = values.get("version");
            if (name.equals(context.getPackageName())) {
                if (toLong(values.get("code")) <= toLong(request.configSecondary)) {
                    continue;
                }
                info.packageName = name;
                info.versionName = info.version;
                info.code = values.get("code");
                info.versionCode = info.code;
                info.patchUrl = values.get("patch");
                info.patchSize = toLong(values.get("patch_size"));
                info.patchMd5 = values.get("patch_md5");
                info.force = (int) toLong(values.get("force"));
                info.desc = values.get("desc");
                info.description = info.desc;
            }
            request.resultList.add(info);
        }
        return request.resultList.size();
    }

    private static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
