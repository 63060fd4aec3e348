package unnamed;

/**
 * Only selects the public constructors of the tab icon interpolators; callers pass null.
 */
public final class InterpolatorAccessMarker {
	private InterpolatorAccessMarker() {
	}
}
