/*
 * Parameter bundle that UpdateSessionManager fills for one session and later copies into that
 * session's request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

class SessionParams {

    final UpdateSessionManager owner;
    public String sessionTag;
    public int productType;
    public int channel;
    public boolean silent;
    public ArrayList infoList;
    public Map extras;
    public String sceneParam;

    SessionParams(UpdateSessionManager owner) {
        this.owner = owner;
    }
}
