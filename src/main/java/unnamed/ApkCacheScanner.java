/*
 * Classifies APK files found on storage and reports each one as a FileEntry to a
 * ScanResultListener. The constructor loads category rules from an encrypted asset into three
 * lists and starts an ApkScanner. scanApk then parses one file and sets its mode and state from
 * the parse result, the rule lists and an optional registry entry, before handing it to the
 * listener. scanExtraDirs feeds scanApk with the .apk files directly inside each custom
 * ignore-entry folder under a root. Each absolute path is classified at most once per instance,
 * and stop releases the ApkScanner.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApkCacheScanner {
	private static final String TAG = ApkCacheScanner.class.getSimpleName();

	private final Context context;
	private final PackageManager packageManager;

	private final ScanResultListener listener;
	private final ApkScanner apkLoader;

	/**
	 * Absolute paths already handled by scanApk. The list only grows, so a path seen once is never
	 * reported again by this instance.
	 */
	private final List scannedPaths;
	/**
	 * Together with the next two lists, this holds lower-cased category names from rule lines of
	 * type 1, 2 and 3 respectively; loadRules fills them once.
	 */
	private final List typeOneNames;
	private final List typeTwoNames;
	private final List prefixNames;

	public ApkCacheScanner(Context context, ScanResultListener listener, int reason) {
		this.typeOneNames = new ArrayList();
		this.typeTwoNames = new ArrayList(3);
		this.prefixNames = new ArrayList(5);
		this.scannedPaths = new ArrayList(8);

		this.context = context;
		this.listener = listener;
		this.packageManager = this.context.getPackageManager();

		// The rules are in place before the first scanApk call. If the asset or its decryption is
		// missing, the lists stay empty and only the parse result decides the mode.
		loadRules();

		this.apkLoader = new ApkScanner(this.context);
		if (this.apkLoader != null) {
			this.apkLoader.create();
		}
	}

	public void stop() {
		if (this.apkLoader != null) {
			this.apkLoader.destroy();
		}
	}

	public final synchronized void scanApk(boolean excluded, String category, String absPath, FileEntry registry) {
		if (!this.scannedPaths.contains(absPath)) { // 避免多线程重复扫描
			this.scannedPaths.add(absPath);
		} else {
			return;
		}

		// A parse failure is swallowed and treated like a null result. That yields an empty
		// ApkInfo with dataType 2, so a FileEntry is still reported for the path.
		ApkInfo info = null;
		if (this.apkLoader != null) {
			try {
				info = this.apkLoader.scanApk(absPath);
			} catch (Exception e) {
			}
		} else {
			info = ApkFileUtils.loadApkInfo(this.context, absPath);
		}
		if (info == null) {
			info = new ApkInfo();
			info.dataType = 2;
		}
		info.path = absPath;

		ApkFileUtils.updateApkInfo(this.packageManager, info);
		final FileEntry fileEntry = ApkFileUtils.toFileEntry(info);

		// Mode 2 from the parse result takes its display name from the last segment of
		// relativePath (empty when there is none) and state 2. The category rules are then not
		// consulted.
		if (fileEntry.mode == 2) {
			fileEntry.displayName = TextUtils.isEmpty(fileEntry.relativePath) ? ""
					: (new File(fileEntry.relativePath).getName());
			fileEntry.state = 2;
		} else {
			// Category rules are checked in order: a type-2 name keeps mode 4 but sets state 2,
			// and otherwise forces mode 6; a type-1 name forces mode 6; failing both, any type-3
			// prefix forces mode 6. For example, with prefix "foo", category "Foo/bar" lower-cases
			// to "foo/bar" and matches.
			final String s = category.toLowerCase();

			if (this.typeTwoNames.contains(s)) {
				if (fileEntry.mode == 4) {
					fileEntry.state = 2;
				} else {
					fileEntry.mode = 6;
				}
			} else if (this.typeOneNames.contains(s)) {
				fileEntry.mode = 6;
			} else if (!TextUtils.isEmpty(s)) {
				final Iterator it = this.prefixNames.iterator();
				while (it.hasNext()) {
					final String prefixName = (String) it.next();
					if (s.startsWith(prefixName)) {
						fileEntry.mode = 6;
					}
				}
			}
		}

		fileEntry.kind = 34;
		fileEntry.category = category;

		// A registry entry applies only when the rules did not give mode 6, and its state 2 is
		// inherited. Otherwise an entry not in mode 4 whose file changed within 24 hours (86400000
		// ms) gets mode 8, and the rest get state 2.
		if (registry != null && fileEntry.mode != 6) {
			if (fileEntry != null && registry.state == 2) {
				fileEntry.state = 2;
			}
			if (fileEntry.state != 2) {
				if (fileEntry.mode != 4 && this.isRecent(fileEntry.relativePath)) {
					fileEntry.mode = 8;
				} else if (fileEntry.mode != 6) {
					fileEntry.state = 2;
				}
			}
		}
		// The registry's relativePath is carried into mimeType even when the mode is 6.
		if (registry != null) {
			fileEntry.mimeType = registry.relativePath;
		}

		this.listener.onResult(fileEntry);
	}

	/**
	 * The absolute difference is used, so a timestamp up to a day in the future also counts as
	 * recent; a missing file never does.
	 */
	private boolean isRecent(String path) {
		final File file = new File(path);
		return file.exists() && Math.abs(System.currentTimeMillis() - file.lastModified()) <= 86400000L;
	}

	/**
	 * Does nothing when there are no custom ignore entries. Each entry is joined to rootPath and
	 * only its top level is scanned, without recursion.
	 */
	public void scanExtraDirs(String rootPath, int rootPathLength) {
		List ignoreEntries = CustomRules.getInstance().getIgnoreEntries();
        if (ignoreEntries == null || ignoreEntries.size() == 0) {
            return;
        }

        for (Iterator iterator = ignoreEntries.iterator(); iterator.hasNext();) {
            String ignoreEntry = (String) iterator.next();
            scanApkFiles(rootPath + File.separator + ignoreEntry, rootPathLength);
        }
	}

	private void scanApkFiles(String dirPath, int rootPathLength) {
		List files = FileInfoCache.readFileInfos(dirPath, 2000, new long[]{0L});
		if (files == null) {
			return;
		}

		// The category is the directory path relative to the root, without a leading separator,
		// and the root itself becomes File.separator. For example, root "/sdcard" (length 7) and
		// dir "/sdcard/foo/bar" give "foo/bar".
		String category = dirPath.substring(rootPathLength);
		if (category.startsWith(File.separator)) {
			category = category.substring(1);
		}
		if (TextUtils.isEmpty(category)) {
			category = File.separator;
		}

		Iterator iterator = files.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			JniFileInfo file = (JniFileInfo) iterator.next();
			// The suffix check is case-insensitive, and isFile filters out a directory whose name
			// ends in ".apk".
			if (file.mName.toLowerCase().endsWith(".apk")) {
				String path = dirPath + File.separator + file.mName;
				if (file.isFile()) {
					this.scanApk(false, category, path, null);
				}
			}

		} while (true);
	}

	private static final String APK_RULE_FILENAME = "o_c_a_k.dat";

	private void loadRules() {
		InputStream inputStream = AssetOpener.open(context, APK_RULE_FILENAME);
		if (inputStream == null) {
			return;
		}
		// Decryption uses a key obtained from the context. A null stream at either step leaves all
		// rule lists empty.
		inputStream = ConfigStreamUtils.decrypt(inputStream, ConfigStreamUtils.getKey(this.context));
		if (inputStream == null) {
			return;
		}
		List arrays = FileUtils3.readLines(new InputStreamReader(inputStream));
		if (arrays != null) {
			for (Iterator iterator = arrays.iterator(); iterator.hasNext();) {
				String input = (String) iterator.next();
				try {
					if (!TextUtils.isEmpty(input)) {
						// Each line has the form "type;name". Lines with fewer than two fields,
						// type "0" or an unknown type are ignored, and a malformed line cannot
						// stop the rest because its exception is swallowed.
						String[] array = input.split(";");
						if (array != null && array.length >= 2 && !array[0].equals("0")) {
							String s = array[1].toLowerCase();
							if (array[0].equals("1")) {
								this.typeOneNames.add(s);
							} else if (array[0].equals("2")) {
								this.typeTwoNames.add(s);
							} else if (array[0].equals("3")) {
								this.prefixNames.add(s);
							}
						}
					}
				} catch (Exception ex) {
				}
			}
		}
	}
}
