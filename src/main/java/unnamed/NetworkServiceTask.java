/*
 * Start-up work for NetworkService. It loads configuration, initialises DataUploader and the
 * sender protocols if not yet done, and registers a callback that stops the service when the timer
 * stops. It then starts the report timer. Any Throwable is logged, so nothing escapes the thread
 * running it.
 */
package unnamed;

import com.qihoo.sdk.report.network.NetworkService;

public class NetworkServiceTask implements Runnable {
    final NetworkService service;

    public NetworkServiceTask(NetworkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            ConfigStore.init(this.service.getApplicationContext());

            ConfigStore.loadSettings(this.service.getApplicationContext());

            if (!DataUploader.isInitialized()) {
                DataUploader.init(this.service.getApplicationContext());
            }
            if (!ReportSender2.hasProtocols()) {
                ReportSender2.initProtocols(this.service.getApplicationContext());
            }
            // The callback must be set before start, because start can stop the timer at once, and
            // stop only notifies a callback already present.
            ReportTimer.getInstance(this.service.getApplicationContext()).setCallback(new NetworkStopCallback(this));

            long uploadLimit = ConfigStore.getUploadLimit(service);

            ReportTimer.getInstance(this.service.getApplicationContext())
                    .start(uploadLimit);
        } catch (Throwable e) {
            Logger2.log("NetworkService", "", e);
        }
    }
}
