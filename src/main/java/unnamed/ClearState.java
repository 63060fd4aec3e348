package unnamed;

/** Engine-wide clean state: the forced/system-access flags the killer consults. */
public class ClearState {
    public static ClearFlags flags = new ClearFlags();
}
