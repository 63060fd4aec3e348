/*
 * Final update step that reports the end of a session. It gets the session manager through the
 * request's weak reference and sends a status-5 broadcast carrying the result list and a result
 * code. Nothing is sent if the manager has already been collected.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;

public class BroadcastStep implements UpdateStep {

    final UpdateStepRegistry registry;

    public BroadcastStep(UpdateStepRegistry reg) {
        registry = reg;
    }

    @Override
    public void execute(UpdateTranslation translation, Event event, UpdateRequest request) {
        // Starts at 3, so on success product type 3 keeps 3, type 2 maps to 2 and any other type
        // maps to 1.
        int iniResult = 3;
        UpdateSessionManager sessionManager = (UpdateSessionManager) request.managerRef.get();
        if (sessionManager != null) {
            // Any one of the six failure events marks the run as failed, whichever step raised it.
            boolean success = (event != Event.GATHER_INFO_FAIL && event != Event.DOWN_INI_FAIL
                    && event != Event.PARSER_INI_FAIL
                    && event != Event.DELETE_FILE_FAIL
                    && event != Event.DOWNLOAD_FILE_FAIL && event != Event.DOWNLOAD_PACKAGE_FAIL);

            // On failure the last step result is reported, otherwise a code derived from the product type
            if (success) {
                if (request.productType != 3) {
                    iniResult = request.productType == 2 ? 2 : 1;
                }
            } else {
                iniResult = registry.iniResult;
            }
            sessionManager.broadcastStatus(request.sessionTag, 5, request.resultList,
                    iniResult);
        }
    }
}
