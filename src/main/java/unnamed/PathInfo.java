/*
 * Result of SdcardMonitor.analyzePath for one path. The defaults mean invalid, empty path,
 * residualLength -1 and no packages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PathInfo {
    String path;
    int residualLength;
    List packages;
    boolean valid;

    public PathInfo() {
        super();
        this.valid = false;
        this.path = "";
        this.residualLength = -1;
        this.packages = new ArrayList();
    }
}
