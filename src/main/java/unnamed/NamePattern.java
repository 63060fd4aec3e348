/*
 * A file-name test: text matches as a prefix when isPrefix is set, and otherwise as a suffix.
 */
package unnamed;

public class NamePattern {

	public boolean isPrefix;
	public String text;
}
