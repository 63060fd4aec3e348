/*
 * Immutable description of a file: path, size, display file name and hidden flag, with a numeric
 * type that FileTypes.getFileType derives from the path at construction.
 */
package unnamed;

public class FileContent {
	private String path;
	private String title;
	private long size;
	private int type;
	private boolean hidden;
	private String fileName;

	public FileContent(String filePath, long fileSize, String fileName, boolean isHidden) {
		this.path = filePath;
		this.size = fileSize;
		this.fileName = fileName;
		// type is never passed in, so LumoContent's parcel reader gets it back from the path
		// alone.
		this.type = FileTypes.getFileType(filePath);
		this.hidden = isHidden;
	}

	public String getPath() {
		return this.path;
	}

	public String getTitle() {
		return this.title;
	}

	public long getSize() {
		return this.size;
	}

	public String getFileName() {
		return this.fileName;
	}

	public int getType() {
		return this.type;
	}

	public boolean isHidden() {
		return this.hidden;
	}
}
