package com.qihoo360.mobilesafe.opti.processclear.dex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * An INI file: "[section]" lines, "key=value" lines, ";" or "#" comments. Keys outside any
 * section belong to the section "".
 */
public class IniProperties {

    private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

    /** Reads the INI text (UTF-8). */
    public void load(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String section = "";
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith(";") || line.startsWith("#"))
                continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0)
                continue;
            Map<String, String> m = sections.get(section);
            if (m == null) {
                m = new HashMap<String, String>();
                sections.put(section, m);
            }
            m.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
    }

    /** The value of key in any section (the first found), or defValue. */
    public String getProperty(String key, String defValue) {
        for (Map<String, String> m : sections.values()) {
            if (m.containsKey(key))
                return m.get(key);
        }
        return defValue;
    }

    /** The value of key in section, or null. */
    public String getValue(String section, String key) {
        Map<String, String> m = sections.get(section);
        return m == null ? null : m.get(key);
    }
}
