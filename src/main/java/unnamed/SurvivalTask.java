/*
 * Survival report for SurvivalService. It initialises process state, config, DataUploader and the
 * sender protocols. It then builds a header and sends it at once as a type 1 record through
 * ReportSender2.reportRealtime. On success the SurvivalService state is reset; on failure the
 * header may be cached locally. The service then stops itself.
 */
package unnamed;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.common.DateMarker;
import com.qihoo.sdk.report.network.SurvivalService;

import org.json.JSONObject;

public class SurvivalTask implements Runnable {
    final SurvivalService service;

    public SurvivalTask(SurvivalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            ProcessInitializer.init(this.service.getApplicationContext());

            ConfigStore.loadSettings(this.service.getApplicationContext());

            if (!DataUploader.isInitialized()) {
                DataUploader
                        .init(this.service.getApplicationContext());
            }
            if (!ReportSender2.hasProtocols()) {
                ReportSender2.initProtocols(this.service
                        .getApplicationContext());
            }
            boolean isMainProcess = Logger2.isMainProcess(this.service
                    .getApplicationContext());

            JSONObject header = CacheCleaner
                    .buildHeader(this.service
                            .getApplicationContext(), isMainProcess, false);

            JSONObject json = new JSONObject();
            json.put("header", header);
            json.put("type", 1);

            Logger2.log("SurvivalService", json.toString());
            boolean sendSuccess = ReportSender2
                    .reportRealtime(
                            this.service.getApplicationContext(),
                            json);
            if (!sendSuccess) {
                Logger2.log("SurvivalService", "发送失败，加入本地缓存");

                // On failure the header is saved as a local survival record only while the
                // SurvivalSaveDate marker is unset. The marker is then set, so repeated failures add
                // no duplicates.
                if (!DateMarker
                        .isMarked(this.service.getApplicationContext(),
                                DateMarker.Key.SurvivalSaveDate.name())) {
                    // The cached copy is saved with value 1 at level L5.
                    DataUploader.saveSurvival(
                            this.service.getApplicationContext(),
                            header, 1L,
                            QHStatAgent.DataUploadLevel.L5);

                    DateMarker.mark(this.service
                            .getApplicationContext(),
                            DateMarker.Key.SurvivalSaveDate.name());
                }
            } else {
                SurvivalService.reset(this.service.getApplicationContext());
            }
            // Reached after either outcome. A thrown exception or error skips it and leaves the
            // service running.
            this.service.stopSelf();
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError, InternalError and StackOverflowError are only logged.
            Logger2.log("SurvivalService", "", e);
        } catch (InternalError e) {
            Logger2.log("SurvivalService", "", e);
        } catch (StackOverflowError e) {
            Logger2.log("SurvivalService", "", e);
        } catch (Exception e) {
            // Other exceptions are recorded as SDK errors only when bit 2 of the SDK flags is set;
            // they are always logged.
            if (Logger2.hasBit(ConfigStore.getSdkFlags(this.service.getApplicationContext()), 2)) {
                QHStatAgent.recordError(this.service.getApplicationContext(), Logger2.getStackTraceString(e), "dcsdk");
            }
            Logger2.log("SurvivalService", "", e);
        }
    }
}
