package unnamed;

/**
 * What the disk scan reports for a cache folder: name is the folder (relative path, may hold '*'),
 * description the folder's label, extra the app's label, path the app's package, format the
 * folder pattern the rule came from.
 */
public class CacheRule {
    public final String name;
    public final String description;
    public final String extra;
    public final String format;
    public final String path;

    public CacheRule(String name, String description, String extra, String path) {
        this.name = name;
        this.description = description;
        this.extra = extra;
        this.format = name;
        this.path = path;
    }
}
