/*
 * Holds one shared item as text, a URL, a file, a folder or a LumoOther; each constructor fills
 * one slot and leaves the rest null. Parcel reading and writing cover only the first four kinds.
 * The kind itself is never written: the reader learns it from the Description, so the slot the
 * writer used and that description's mime type must agree.
 */
package unnamed;

import android.os.Parcel;

import com.qihoo.wifi.lumo.LumoData.Description;

public class LumoContent {
	private String text = null;
	private UrlContent url = null;
	private FileContent file = null;
	private FolderContent folder = null;
	private LumoOther extra;

	public LumoContent() {
	}

    public LumoContent(String text) {
        this();
        this.text = text;
    }

    public LumoContent(UrlContent urlContent) {
        this();
        this.url = urlContent;
    }

    public LumoContent(FileContent fileContent) {
        this();
        this.file = fileContent;
    }

    public LumoContent(FolderContent folderContent) {
        this();
        this.folder = folderContent;
    }

    public LumoContent(LumoOther other) {
        this();
        this.extra = other;
    }

    public LumoContent(Parcel parcel, Description desc) {
		this();
		CharSequence mime_type = desc.getMimeTypes();
		// String.equals matches only a String, so a mime type held in another CharSequence type
		// selects no branch and nothing is read.
		if ("text".equals(mime_type)) {
			this.text = parcel.readString();
		} else if ("url".equals(mime_type)) {
			this.url = new UrlContent(parcel.readString(), parcel.readString(),
					parcel.readString());
		} else if ("file".equals(mime_type)) {
			// Fields are read in write order; hidden is true only for 1, and the type is
			// recomputed from the path by FileContent.
			this.file = new FileContent(parcel.readString(),
						parcel.readLong(),
						parcel.readString(),
						parcel.readInt() == 1 ? true : false);
		} else if ("folder".equals(mime_type)) {
			this.folder = new FolderContent(parcel.readString());
		}
    }

    public void writeToParcel(Parcel parcel, int flags) {
		// Only the first non-null slot in text, url, file, folder order is written; extra is never
		// parcelled.
		if(this.text != null) {
			parcel.writeString(this.text.toString());
		} else if (this.url != null) {
			parcel.writeString(this.url.getTitle());
			parcel.writeString(this.url.getCon());
			parcel.writeString(this.url.getUrl());
		} else if (this.file != null) {
			parcel.writeString(this.file.getPath());
			parcel.writeLong(this.file.getSize());
			parcel.writeString(this.file.getFileName());
			parcel.writeInt(this.file.isHidden() ? 1 : 0);
		} else if (this.folder != null) {
			parcel.writeString(this.folder.getPath());
		}
    }

	public CharSequence getText() {
		return this.text;
	}

	public UrlContent getUrl() {
		return this.url;
	}

	public FileContent getFile() {
		return this.file;
	}

	public FolderContent getFolder() {
		return this.folder;
	}

	public LumoOther getExtra() {
		return this.extra;
	}

}
