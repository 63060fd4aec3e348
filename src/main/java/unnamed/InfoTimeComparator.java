/*
 * Orders file entries by their time field, newest first, so each category lists recent files at
 * the top.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

import java.util.Comparator;

class InfoTimeComparator implements Comparator {
    
    final ProfessionalScanner owner;

    InfoTimeComparator(ProfessionalScanner professionalScanner) {
        owner = professionalScanner;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByTime((ProfessionalInfo) first, (ProfessionalInfo) second);
    }

    public int compareByTime(ProfessionalInfo first, ProfessionalInfo second) {
        // A larger time returns -1 and sorts earlier; equal times give 0.
        return first.time < second.time ? 1 : (first.time > second.time ? -1 : 0);
    }
}
