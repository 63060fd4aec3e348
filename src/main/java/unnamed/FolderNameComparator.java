package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders FileViewParams by name with the Chinese-locale Collator (the phone folder picker's
 * listing).
 */
public class FolderNameComparator implements Comparator {

    public int compare(Object first, Object second) {
        return Collator.getInstance(Locale.CHINA).compare(((FileViewParams) first).name, ((FileViewParams) second).name);
    }
}
