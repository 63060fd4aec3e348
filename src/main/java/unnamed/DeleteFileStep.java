/*
 * Update step that deletes files for the request and raises DELETE_FILE_SUCCESS or
 * DELETE_FILE_FAIL on the state machine, depending on FileDeleter's result.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;

public class DeleteFileStep implements UpdateStep {

    final UpdateStepRegistry registry;

    public DeleteFileStep(UpdateStepRegistry reg) {
        registry = reg;
    }

    @Override
    public void execute(UpdateTranslation translation, Event event, UpdateRequest request) {
        // A cancelled request reports success without deleting anything, so the chain still gets
        // its event.
        if (request.cancelled) {
            translation.handleEvent(translation, Event.DELETE_FILE_SUCCESS, request);
            return;
        }
        // Product type 2 skips deletion and is reported as success.
        if (request.productType != 2) {
            FileDeleter deleter = new FileDeleter(registry.context, request);
            if (deleter.delete()) {
                translation.handleEvent(translation, Event.DELETE_FILE_SUCCESS, request);
            } else {
                translation.handleEvent(translation, Event.DELETE_FILE_FAIL, request);
            } 
        } else {
            translation.handleEvent(translation, Event.DELETE_FILE_SUCCESS, request);
        }
    }
}
