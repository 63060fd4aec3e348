/*
 * Orders categories by clearType from highest to lowest, for sorting a scan's result list.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

import java.util.Comparator;

class CategoryTypeComparator implements Comparator {
    
    final ProfessionalScanner owner;

    CategoryTypeComparator(ProfessionalScanner professionalScanner) {
        owner = professionalScanner;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByClearType((ProfessionalCategory) first, (ProfessionalCategory) second);
    }

    public int compareByClearType(ProfessionalCategory first, ProfessionalCategory second) {
        // Explicit comparisons rather than subtraction cannot overflow; for example types 2 and 1
        // give -1, so 2 sorts first.
        return first.clearType < second.clearType ? 1 : (first.clearType > second.clearType ? -1 : 0);
    }
}
