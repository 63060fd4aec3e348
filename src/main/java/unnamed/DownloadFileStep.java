/*
 * Update step that downloads the update files for the request and raises DOWNLOAD_FILE_SUCCESS or
 * DOWNLOAD_FILE_FAIL. A cancelled request or product type 2 skips the download and reports
 * success.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;

public class DownloadFileStep implements UpdateStep {

    final UpdateStepRegistry registry;

    public DownloadFileStep(UpdateStepRegistry reg) {
        registry = reg;
    }

    @Override
    public void execute(UpdateTranslation translation, Event event, UpdateRequest request) {
        if (request.cancelled) {
            translation.handleEvent(translation, Event.DOWNLOAD_FILE_SUCCESS, request);
            return;
        }
        if (request.productType != 2) {
            UpdateFileDownloader downloader = new UpdateFileDownloader(registry.context, request);
            if (downloader.download()) {
                translation.handleEvent(translation, Event.DOWNLOAD_FILE_SUCCESS, request);
            } else {
                translation.handleEvent(translation, Event.DOWNLOAD_FILE_FAIL, request);
                // On failure the 5011 code is passed to UpdateProgressNoop after the event; unlike
                // DownIniStep, this step does not touch the registry's iniResult.
                UpdateProgressNoop.handleProgress(registry.context, 5011);
            }
        } else {
            translation.handleEvent(translation, Event.DOWNLOAD_FILE_SUCCESS, request);
        }
    }
}
