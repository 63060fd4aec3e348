package unnamed;

import java.util.List;

/**
 * A set of package names; system selects state 11 over 10 in BackgroundProcessFilter.
 */
class PackageRule {
    /** Package names this rule matches */
    public List patterns;
    public boolean system;
    public String packageName;
}
