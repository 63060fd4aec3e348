package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Caches paths of files over 1 MiB in "o_c_nlep", and refreshes them when the cache is missing or
 * older than 30 days.
 */
public class LargeFileTracker {
	private static final String tag = LargeFileTracker.class.getSimpleName();
	private Context context;
	private List whitelist;
	private List pending;
	private boolean dirty;

	public LargeFileTracker(Context context) {
		this.context = context;
	}

	/**
	 * A fresh cache returns the whitelist plus the cached paths. A stale one returns a copy of
	 * list, or null when list is null, and starts collecting.
	 */
	public List load(List list) {
		this.whitelist = ApkFileUtils.getWhitelist(context);
		ArrayList data = new ArrayList(whitelist);
		this.dirty = false;

		File file = new File(context.getFilesDir(), "o_c_nlep");
		if (file.exists()) {
			List entries = CacheFileIO.readLines(file.getAbsolutePath());
			if (entries != null) {
				// first entry is the save timestamp
				long timestamp = 0L;
				try {
					// A bad or missing first entry leaves 0, which always counts as stale.
					timestamp = Long.parseLong((String) entries.remove(0));
				} catch (Exception exception) {
				}
				// 30 days is 2,592,000,000 ms.
				if (Math.abs(System.currentTimeMillis() - timestamp) > 30L * 24L * 3600L * 1000L) {
					this.dirty = true;
				}
				data.addAll(entries);
			}
		} else {
			this.dirty = true;
		}

		if (this.dirty) {
			this.pending = new ArrayList();
			data = null;
			if (list != null) {
				data = new ArrayList(list);
			}
		}

		return data;
	}

	/**
	 * Records only while a refresh is due, so load must run first. The threshold is 1,048,576
	 * bytes.
	 */
	public void trackIfLarge(String path, long size) {
		if (this.dirty && (!this.whitelist.contains(path)) && (size > 1024L * 1024L)) {
			this.pending.add(path);
		}
	}

	public void save() {
		if (this.dirty) {
			// The timestamp is written only when something was found, so an empty save reads as
			// stale next time.
			if (this.pending.size() > 0) {
				this.pending.add(0, String.valueOf(System.currentTimeMillis()));
			}
			String path = new File(this.context.getFilesDir(), "o_c_nlep").getAbsolutePath();
			CacheFileIO.writeLines(path, this.pending);
		}
	}
}
