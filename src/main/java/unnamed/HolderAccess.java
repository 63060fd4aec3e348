package unnamed;

/**
 * Only selects DrawableHolder's public constructor; callers pass null.
 */
public final class HolderAccess {
	private HolderAccess() {
	}
}
