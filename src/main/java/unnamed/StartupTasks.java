package unnamed;

/**
 * Work the resident process starts one second after its receivers are up: asks the bound
 * ResidentService for its first tick.
 */
public class StartupTasks {

    /** Sends tick to the resident service when it is bound; failures are ignored. */
    public static void start() {
        try {
            if (AppBootstrap.residentService != null) {
                AppBootstrap.residentService.tick();
            }
        } catch (Exception e) {
        }
    }
}
