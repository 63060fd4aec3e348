package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The process clean's stored settings: the user's choices per package (0 = keep running, the
 * whitelist; 1 = always clear), the special list of packages never to kill, and the protect
 * policies by section ("process", "package", "greylist", "super", "sharedUserId", "killflag").
 * Policies come from the vendor's rule file, which is not bundled, so every policy is 0 (none).
 */
public class ProcessClearSettings {

    private static final String PREFS = "pref_process_clear";
    private static final String SPECIAL_PREFIX = "special:";
    private static ProcessClearSettings instance;

    private final SharedPreferences prefs;
    private final Map<String, Integer> userChoices = new HashMap<String, Integer>();
    private final Set<String> specials = new HashSet<String>();
    private final Map<String, Map<String, Integer>> policies = new HashMap<String, Map<String, Integer>>();

    private ProcessClearSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(SPECIAL_PREFIX))
                specials.add(e.getKey().substring(SPECIAL_PREFIX.length()));
            else if (e.getValue() instanceof Integer)
                userChoices.put(e.getKey(), (Integer) e.getValue());
        }
    }

    public static synchronized ProcessClearSettings getInstance(Context context) {
        if (instance == null)
            instance = new ProcessClearSettings(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /** The rule policy of pkg in section (0 when there is none). */
    public synchronized int queryPolicy(String section, String pkg) {
        Map<String, Integer> m = policies.get(section);
        Integer v = m == null ? null : m.get(pkg);
        return v == null ? 0 : v;
    }

    /** The user's choice for pkg (0 keep, 1 clear), or null when the user made none. */
    public synchronized Integer queryUserChoice(String pkg) {
        return userChoices.get(pkg);
    }

    /** True for a package on the special list (never killed). */
    public synchronized boolean isForbidden(String pkg) {
        return specials.contains(pkg);
    }

    /** The user's choices, package to flag. */
    public synchronized Map getAll() {
        return new HashMap<String, Integer>(userChoices);
    }

    /** Stores the user's choice for a package. */
    public synchronized void add(WhitelistEntry entry) {
        userChoices.put(entry.packageName, entry.flag);
        save();
    }

    /** Forgets the user's choice for a package. */
    public synchronized void remove(String pkg) {
        userChoices.remove(pkg);
        save();
    }

    public synchronized void addSpecial(String pkg) {
        specials.add(pkg);
        save();
    }

    public synchronized void removeSpecial(String pkg) {
        specials.remove(pkg);
        save();
    }

    /** Forgets all choices and specials. */
    public synchronized void clear(Context context) {
        userChoices.clear();
        specials.clear();
        save();
    }

    /** Writes the settings to the preferences; returns how many entries were written. */
    public synchronized int save() {
        SharedPreferences.Editor ed = prefs.edit().clear();
        for (Map.Entry<String, Integer> e : userChoices.entrySet())
            ed.putInt(e.getKey(), e.getValue());
        for (String s : specials)
            ed.putBoolean(SPECIAL_PREFIX + s, true);
        ed.commit();
        return userChoices.size() + specials.size();
    }
}
