/*
 * Update step that resets the shared ini result and asks the request to gather its information. It
 * raises GATHER_INFO_SUCCESS or GATHER_INFO_FAIL depending on the outcome.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;

public class GatherInfoStep implements UpdateStep {

    final UpdateStepRegistry registry;

    public GatherInfoStep(UpdateStepRegistry reg) {
        registry = reg;
    }

    @Override
    public void execute(UpdateTranslation translation, Event event, UpdateRequest request) {
        // The reset comes before the cancel check, so every run starts from 0, and a gather
        // failure reaches BroadcastStep as 0.
        registry.iniResult = 0;
        if (request.cancelled) {
            translation.handleEvent(translation, Event.GATHER_INFO_SUCCESS,
                    request);
            return;
        }
        if (request.gatherInfo()) {
            translation.handleEvent(translation, Event.GATHER_INFO_SUCCESS,
                    request);
        } else {
            translation.handleEvent(translation, Event.GATHER_INFO_FAIL, request);
        }
    }
}
