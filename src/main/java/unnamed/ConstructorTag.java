package unnamed;

/**
 * Only selects a constructor (the WebView clients' public ones); callers pass null.
 */
public final class ConstructorTag {
	private ConstructorTag() {
	}
}
