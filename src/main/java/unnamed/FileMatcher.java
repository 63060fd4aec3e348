package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Finds the files under a folder that match a relative path pattern: segments separated by '/',
 * each a name (case-insensitive), '*' for any name, or a glob with '*' / a regex in brackets.
 */
public class FileMatcher {

    /** Full paths under dir matching the pattern; empty when none. */
    public static List match(String dir, String pattern) {
        List current = new ArrayList();
        current.add(dir);
        if (pattern == null || pattern.length() == 0) {
            return new File(dir).exists() ? current : new ArrayList();
        }
        String[] segments = pattern.split("/");
        for (int i = 0; i < segments.length; i++) {
            if (segments[i].length() == 0) {
                continue;
            }
            Pattern p = toPattern(segments[i]);
            List next = new ArrayList();
            for (int j = 0; j < current.size(); j++) {
                String[] names = new File((String) current.get(j)).list();
                if (names == null) {
                    continue;
                }
                for (int k = 0; k < names.length; k++) {
                    if (p.matcher(names[k].toLowerCase(Locale.US)).matches()) {
                        next.add(current.get(j) + File.separator + names[k]);
                    }
                }
            }
            current = next;
        }
        return current;
    }

    /** Full paths of the entries directly in dir whose name starts with prefix (case-insensitive). */
    public static List matchPrefix(String dir, String prefix) {
        List result = new ArrayList();
        String[] names = new File(dir).list();
        if (names != null) {
            String lower = prefix.toLowerCase(Locale.US);
            for (int i = 0; i < names.length; i++) {
                if (names[i].toLowerCase(Locale.US).startsWith(lower)) {
                    result.add(dir + File.separator + names[i]);
                }
            }
        }
        return result;
    }

    private static Pattern toPattern(String segment) {
        String lower = segment.toLowerCase(Locale.US);
        if (lower.startsWith("[") && lower.endsWith("]")) {
            return Pattern.compile(lower.substring(1, lower.length() - 1));
        }
        StringBuilder sb = new StringBuilder();
        String[] parts = lower.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(".*");
            }
            sb.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(sb.toString());
    }
}
