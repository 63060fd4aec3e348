/*
 * Immutable holder for the path of a folder shared as content.
 */
package unnamed;

public class FolderContent {
	private String path;

	public FolderContent(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}
}
