package unnamed;

/**
 * Holds one directory path and mode from an AdpConfig type-9 line, plus its owning config.
 */
public class PathEntry
{
    public String path;
    public int mode;

    final AdpConfig owner;

    public PathEntry(AdpConfig o)
    {
        owner = o;
        mode = 0;
    }
}
