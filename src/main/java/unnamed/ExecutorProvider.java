/*
 * Hands out the shared background TaskExecutor singleton.
 */
package unnamed;

public class ExecutorProvider {


    public static TaskExecutor getExecutor() {
        return BackgroundExecutor.getInstance();
    }

}
