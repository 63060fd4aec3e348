/*
 * Carries the state of one file transfer in public fields: name, paths, counts, sizes, speed,
 * percent and notification settings. clone() delegates to copy(), which makes a field-by-field
 * copy through Object.clone.
 */
package unnamed;

public class TransferRecord implements Cloneable {

	public int index;
	public int count;
	public int size;
	public long id;
	public long time;
	public float speed;
	public float percent;
	public String name;
	public boolean showNotification;
	public String filePath;
	public String targetPath;
	public String pendingAction;

	public Object clone() {
		return copy();
	}

	public TransferRecord(String name, long time, String localpath, String remotepath, String pendingAction, int count, int size, int index, float speed, float percent, boolean showNotification) {
		// These zero defaults are overwritten by the assignments below, so id is the only field
		// left at 0.
		this.time = 0L;
		this.count = 0;
		this.showNotification = false;
		this.id = 0L;
		this.name = name;
		this.time = time;
		this.filePath = localpath;
		this.targetPath = remotepath;
		this.pendingAction = pendingAction;
		this.count = count;
		this.size = size;
		this.index = index;
		this.speed = speed;
		this.percent = percent;
		this.showNotification = showNotification;
	}

	/**
	 * Object.clone copies fields shallowly, so the copy shares its String references; if the clone
	 * throws, the stack trace is printed and null is returned.
	 */
	public TransferRecord copy() {
		
		TransferRecord record = null;
		try {
			record = (TransferRecord) super.clone();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return record;
	}

}
