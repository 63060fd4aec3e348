/*
 * Sorts RuleItems by descending priority. compareByPriority returns obj1.priority - obj.priority,
 * so priorities 5 and 2 give -3 and 5 goes first.
 */
package unnamed;

import java.util.Comparator;

class RuleComparator implements Comparator {
    final RuleConfig owner;

    RuleComparator(RuleConfig owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByPriority((RuleItem)obj, (RuleItem)obj1);
    }

    // higher priority first
    public int compareByPriority(RuleItem obj, RuleItem obj1) {
        return obj1.priority - obj.priority;
    }

}
