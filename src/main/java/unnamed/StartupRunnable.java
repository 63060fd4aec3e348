/*
 * Runs on the init thread and starts the service-process or main-process components; in any other
 * process it does nothing.
 */
package unnamed;

final class StartupRunnable implements Runnable {
    @Override
    public void run() {
        if (AppBootstrap.isServiceProcess()) {

            AppBootstrap.startResidentComponents();
        } else if (AppBootstrap.isMainProcess()) {

            AppBootstrap.startUiReceivers();
        }
    }
}
