package unnamed;

/**
 * Something the PC shared that it could not type (pc_shake type "unknown"): the PC path, and the
 * PC paths of a picture of it and of its thumbnail (both null when the PC sent none).
 */
public class LumoOther {
	private String path;
	private String image;
	private String thumb;

	public LumoOther(String path, String image, String thumb) {
		this.path = path;
		this.image = image;
		this.thumb = thumb;
	}

	public String getPath() {
		return this.path;
	}

	/** The last part of the PC path, e.g. "a.bin" for "C:/x/a.bin". */
	public String getName() {
		return this.path == null ? null : this.path.substring(this.path.lastIndexOf('/') + 1);
	}

	/** The picture's PC path (the reply's "image"). */
	public String getMime() {
		return this.image;
	}

	/** The thumbnail's PC path (the reply's "thumb"). */
	public String getSummary() {
		return this.thumb;
	}
}
