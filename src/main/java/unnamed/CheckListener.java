/*
 * Callbacks for an update check: its start, then its end with results and status.
 */
package unnamed;

import java.util.ArrayList;

public interface CheckListener {

   void onBegin();

   void onEnd(ArrayList updateInfoList, int status);
}
