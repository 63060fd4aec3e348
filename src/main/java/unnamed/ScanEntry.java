/*
 * Pairs a cache-store record id with its item bytes, built by queryPackageIds.
 */
package unnamed;

import java.util.ArrayList;

public class ScanEntry {
    public ArrayList segments;
    public int recordId;

    public ScanEntry() {
        super();
    }
}
