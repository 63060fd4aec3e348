/*
 * Sorts UploadFileItem entries by name with a Collator for the China locale. Names therefore
 * follow that locale's collation rather than plain code-point order.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileNameComparator implements Comparator {
	public FileNameComparator() {
        super();
    }

	public int compare(Object first, Object second) {
        return this.compareByName(((UploadFileItem)first), ((UploadFileItem)second));
    }
	
	public int compareByName(UploadFileItem first, UploadFileItem second) {
        int r;
        // Any exception, for example from a null name, is logged and treated as equal (0), so one
        // bad item does not abort the whole sort.
        try {
            r = Collator.getInstance(Locale.CHINA).compare(first.getName(), second.getName());
        }
        catch(Exception e) {
            Logger.logError("file-compare", e.toString());
            r = 0;
        }

        return r;
    }
}
