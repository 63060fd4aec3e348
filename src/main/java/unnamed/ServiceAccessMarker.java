package unnamed;

/**
 * Marker argument of the public constructors UpdateScreenHiddenService uses for its listeners
 * (UpdateServiceCallback, UpdateServiceProgressCallback, HiddenServiceUpdateListener); callers pass
 * null.
 */
public class ServiceAccessMarker {
}
