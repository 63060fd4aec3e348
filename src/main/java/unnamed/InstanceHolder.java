/*
 * Holds the one BackgroundExecutor, created when this class is first initialised.
 */
package unnamed;

 class InstanceHolder {
    static BackgroundExecutor instance = new BackgroundExecutor();

}
