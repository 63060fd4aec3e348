/*
 * Update step that downloads the ini file and stores the downloader's integer result in the shared
 * registry. It reports success for any result of zero or more and failure for a negative result.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;

public class DownIniStep implements UpdateStep {

    final UpdateStepRegistry registry;

    public DownIniStep(UpdateStepRegistry reg) {
        registry = reg;
    }

    @Override
    public void execute(UpdateTranslation translation, Event event, UpdateRequest request) {
        // A cancelled request skips the download and leaves the stored result unchanged.
        if (request.cancelled) {
            translation.handleEvent(translation, Event.DOWN_INI_SUCCESS, request);
            return;
        }
        IniDownloader downloader = new IniDownloader(registry.context, request);
        int result = downloader.download();
        // Stored before the event is raised, so BroadcastStep can report it if the run fails.
        registry.iniResult = result;
        if (result >= 0) {
            translation.handleEvent(translation, Event.DOWN_INI_SUCCESS, request);
        } else {
            translation.handleEvent(translation, Event.DOWN_INI_FAIL, request);
        }
    }
}
