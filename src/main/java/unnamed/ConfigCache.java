/*
 * Loads a per-package configuration table once and answers lookups from it. The first getInstance
 * call builds the singleton, whose constructor reads an encrypted asset, decrypts it with a key
 * taken from the context, and parses each pipe-separated line into a ConfigEntry keyed by its
 * trimmed name. Lookups only answer while ClearModule.sIsChineseLang is true and return null
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugin.clear.ClearModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ConfigCache {
    private static final String TAG = ConfigCache.class.getSimpleName();
    private static ConfigCache instance;
    private Map<String, ConfigEntry> entries;
    private Context context;

    /**
     * Only the first call's context is used; later calls return the same instance even when they
     * pass a different context.
     */
    public static synchronized ConfigCache getInstance(Context context) {
        if (instance == null)
            instance = new ConfigCache(context.getApplicationContext());
        return instance;
    }

    private ConfigCache(Context context) {
        this.context = context.getApplicationContext();
        load();
    }

    public void load() {
        // The fresh map is assigned before any early return, so a missing asset or a failed
        // decryption leaves an empty table rather than a null one, and get still works.
        entries = new HashMap();
        InputStream encryptedStream = AssetOpener.open(context, "o_c_pdc.dat");
        if (encryptedStream == null)
            return;
        InputStream decrypted = ConfigStreamUtils.decrypt(encryptedStream, ConfigStreamUtils.getKey(context));
        if (decrypted == null)
            return;
        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(decrypted));
        try {
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so "a|b|c|" yields three fields and takes
                // the three-field branch, while "a|b||" yields two and the line is skipped; only
                // lines with three or four fields are kept.
                String[] fields = line.split("\\|");
                String name;
                String value;
                String extra;
                String label;
                if (fields.length == 4) {
                    name = fields[0];
                    value = fields[1];
                    extra = fields[2];
                    label = fields[3];
                    if (TextUtils.isEmpty(name))
                        continue;
                    ConfigEntry entry = new ConfigEntry(name, value, extra, label);
                    // A repeated name overwrites the earlier entry, so the last line for a package
                    // wins.
                    entries.put(name.trim(), entry);
                } else if (fields.length == 3) {
                    name = fields[0];
                    value = fields[1];
                    extra = fields[2];
                    if (TextUtils.isEmpty(name))
                        continue;
                    ConfigEntry entry = new ConfigEntry(name, value, extra, null);
                    entries.put(name.trim(), entry);
                }
            }
        } catch (IOException e) {

        } finally {
            // A read error ends parsing quietly and keeps the entries already stored.
            try {
                decrypted.close();
                reader.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Keys are the trimmed names from the file, so the lookup needs the exact package name.
     */
    public ConfigEntry get(String packageName) {
        if (ClearModule.sIsChineseLang && entries.containsKey(packageName))
            return entries.get(packageName);
        else
            return null;
    }
}
