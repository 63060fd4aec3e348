package unnamed;

/** State shared by the process filters during one scan. */
public class FilterState {

    /** Clears what an earlier scan left. */
    public void reset() {
    }
}
