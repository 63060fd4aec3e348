package unnamed;

/**
 * Decides when a package that keeps failing is dropped rather than retried.
 */
public class DropPolicy {
    private static String counted;
    private static int failures;

    /**
     * Counts one failed send of the package PackageStore read last; true (drop it) when that same
     * package has now failed maxFailures times.
     */
    public static synchronized boolean shouldDrop(int maxFailures) {
        String head = PackageStore.lastRead;
        if (head == null || !head.equals(counted)) {
            counted = head;
            failures = 0;
        }
        failures++;
        return failures >= maxFailures;
    }
}
