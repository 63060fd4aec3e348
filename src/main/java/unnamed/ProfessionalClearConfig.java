package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds the apps, rule groups and clear rules read from a semicolon-separated config asset, one
 * record per line.
 */
public class ProfessionalClearConfig {
    private static final String tag = ProfessionalClearConfig.class.getSimpleName();
    private final Context context;
    private final List<ProfessionalApp> apps = new ArrayList<ProfessionalApp>();
    private final List<RuleGroup> groups = new ArrayList<RuleGroup>();
    private final List<ClearRule> rules = new ArrayList<ClearRule>();

    public ProfessionalClearConfig(Context context) {
        super();
        this.context = context;
    }

    public List<ProfessionalApp> getApps() {
        return this.apps;
    }

    /**
     * Linear scan that returns the first group with a matching id, or null when none matches.
     */
    public RuleGroup findGroup(int groupId) {
        Iterator<RuleGroup> it = this.groups.iterator();
        RuleGroup group = null;
        while (it.hasNext()) {
            RuleGroup other = it.next();
            if (other.id == groupId) {
                group = other;
                return group;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, which is empty when no rule belongs to the group, so callers may
     * change it freely.
     */
    public List<ClearRule> getRulesForGroup(int groupId) {
        List<ClearRule> ruleList = new ArrayList<ClearRule>();
        if (this.rules.size() > 0) {
            Iterator<ClearRule> it = this.rules.iterator();
            while (it.hasNext()) {
                ClearRule rule = it.next();
                if (rule.group == groupId) {
                    ruleList.add(rule);
                }
            }
        }
        return ruleList;
    }

    /**
     * Parses only when the "zh_CN" asset can be opened. Any failure is swallowed, so callers never
     * see an exception.
     */
    public static void loadForLocale(Context context, Set<Integer> appIds) {
        try {
            if (assetExists(context, "zh_CN")) {
                ProfessionalClearConfig config = new ProfessionalClearConfig(context);
                config.parseConfig(appIds);
            }
        }
        catch (Throwable t) {
        }
    }

    /**
     * The first field gives the record type: 0 for an app, 1 for a group, 2 for a rule. Entries
     * are appended, so a second call adds them again. A non-null appIds collects group ids and
     * rule app ids.
     */
    public void parseConfig(Set<Integer> appIds) {
        new ArrayList();
        String lang = ClearModule.getLangLocale();
        String assetName = buildAssetName(lang);
        List<String> configLines = openConfigLines(this.context, assetName);
        // When no asset opens under any fallback name, all three lists stay unchanged.
        if (configLines == null) {
            return;
        }

        Iterator<String> it = configLines.iterator();
        while (true) {
            if (!it.hasNext()) return;
            String line = it.next();
            // A short line or a non-numeric field throws here, and the catch below skips only that
            // line.
            try {
                if (TextUtils.isEmpty(line)) continue;
                String[] values = line.split(";");
                if ((values == null) || (values.length < 2)) continue;
                
                if (values[0].equals("0")) {
                    ProfessionalApp app = new ProfessionalApp();
                    app.appID = Integer.parseInt(values[1]);
                    app.desc = values[2];
                    app.packageName = values[3];
                    this.apps.add(app);
                    continue;
                }

                if (values[0].equals("1")) {
                    RuleGroup group = new RuleGroup();
                    group.id = Integer.parseInt(values[1]);
                    group.name = values[2];
                    // The fourth field is optional. Without it groupId stays 0, and 0 is still
                    // added to appIds.
                    if (values.length >= 4) {
                        group.groupId = Integer.parseInt(values[3]);
                    }
                    this.groups.add(group);
                    if (appIds != null) {
                        appIds.add(group.groupId);
                    }
                    continue;
                }

                if (values[0].equals("2")) {
                    ClearRule rule = new ClearRule();
                    rule.type = 1;
                    rule.group = Integer.parseInt(values[1]);
                    rule.level = Integer.parseInt(values[2]);
                    // Levels above 2 are clamped to 2. Lower values pass through unchanged.
                    if (rule.level > 2) {
                        rule.level = 2;
                    }
                    rule.priority = Integer.parseInt(values[3]);
                    rule.path = values[4];
                    rule.recursive = Integer.parseInt(values[5]) == 1;
                    rule.label = values[6];
                    rule.appId = Integer.parseInt(values[7]);
                    // "*" means no extension filter, and subRules then stays null.
                    if (!values[8].equals("*")) {
                        String[] exts = values[8].split("\\|");
                        if ((exts != null) && (exts.length > 0)) {
                            rule.subRules = new ArrayList<Object>(5);
                            for (String ext : exts) {
                                RuleItem2 item = new RuleItem2();
                                    
                                // "<x" gives a negated item with value x, and "x>" a plain item
                                // with value x. A token with neither marker is still added, with a
                                // null value.
                                if (ext.startsWith("<")) {
                                    item.value = ext.substring(1);
                                    item.negated = true;
                                } else if (ext.endsWith(">")) {
                                    item.value = ext.substring(0, ext.length() - 1);
                                    item.negated = false;
                                }
                                rule.subRules.add(item);
                            }
                        }
                    }
                    rule.flags = Integer.parseInt(values[9]);
                    // The eleventh field is optional, and a missing field or "*" gives 0. For
                    // example, 7 becomes 604800. The product is computed as a long.
                    if ((values.length >= 11) && (!values[10].equals("*"))) {
                        // days to seconds
                        rule.maxAgeSeconds = Integer.parseInt(values[10]) * 86400L;
                    } else {
                        rule.maxAgeSeconds = 0L;
                    }
                    this.rules.add(rule);
                    if (appIds != null) {
                        appIds.add(rule.appId);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * True when the asset named for lang opens. The stream is closed at once.
     */
    private static boolean assetExists(Context context, String lang) {
        InputStream stream;
        boolean exists = false;
        try {
            String assetName = buildAssetName(lang);
            stream = context.getAssets().open(assetName);
        }
        catch (Throwable t) {
            FileUtils3.closeQuietly((Closeable) null);
            return exists;
        }
        if (stream != null) {
            exists = true;
            FileUtils3.closeQuietly((Closeable) stream);
        } else {
            FileUtils3.closeQuietly((Closeable) stream);
        }
        return exists;
    }

    /**
     * An empty lang or "zh_CN" maps to the base name. Any other value is appended, so "en" gives
     * "o_c_prfl.dat.en".
     */
    private static String buildAssetName(String lang) {
        if (TextUtils.isEmpty(lang) || "zh_CN".equals(lang)) {
            return "o_c_prfl.dat";
        } else {
            return "o_c_prfl.dat." + lang;
        }
    }

    /**
     * Uses the same naming rule, but with the module's default locale.
     */
    private static String defaultAssetName() {
        String lang = ClearModule.getLangLocaleDefault();
        if (TextUtils.isEmpty(lang) || "zh_CN".equals(lang)) {
            return "o_c_prfl.dat";
        } else {
            return "o_c_prfl.dat" + "." + lang;
        }
    }

    /**
     * Tries the requested name, then the default-locale name, then the base name. The stream is
     * decoded with a key before it is split into lines. Returns null when nothing opens or
     * decoding yields no stream.
     */
    private static List<String> openConfigLines(Context context, String assetName) {
        List<String> lines = null;
        InputStream stream = AssetOpener.open(context, assetName);
        if (stream ==  null) {
            stream = AssetOpener.open(context, defaultAssetName());
        }
        // Skips the base name when it was already the requested name.
        if ((stream == null) && (!"o_c_prfl.dat".equalsIgnoreCase(assetName))) {
            stream = AssetOpener.open(context, "o_c_prfl.dat");
        }
        if (stream != null) {
            InputStream decryptedStream = null;
            InputStreamReader reader = null;
            try {
                decryptedStream = ConfigStreamUtils.decrypt(stream, ConfigStreamUtils.getKey(context));
                if (decryptedStream != null) {
                    reader = new InputStreamReader(decryptedStream);
                    lines = FileUtils3.readLines(reader);
                }
            } finally {
                FileUtils3.closeQuietly((Closeable) reader);
                FileUtils3.closeQuietly((Closeable) decryptedStream);
                FileUtils3.closeQuietly((Closeable) stream);
            }
        }
        return lines;
    }
}
