/*
 * Takes an Intent to act on; no implementation is shown here.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {

    void handleIntent(Intent intent);

}
