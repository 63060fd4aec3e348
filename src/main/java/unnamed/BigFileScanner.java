/*
 * Finds large files and reports each one as a FileEntry through the ScanResultListener. addFile
 * handles one file at a time. With alias scanning enabled, resolveBigFile first tries to name the
 * file: an EPUB gets its book title, and a qtdownloadradio file gets the text after its '@'. If
 * that fails, the file qualifies on size and type alone. scanVideos separately turns VideoScanner
 * categories into entries, tagged with the package and description looked up for each category's
 * first hit path. minBigFileSize is static and mutable, so changing it affects every instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.cloudquery.IClearQuery;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.cleandroid.sdk.utils.OpLog;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BigFileScanner {

	private static final String TAG = BigFileScanner.class.getSimpleName();
	/**
	 * 10 * 1024 * 1024 = 10485760 bytes. addFile and isBigFileCandidate require a length strictly
	 * above it, while scanVideos also accepts a size equal to it.
	 */
	public static long minBigFileSize = 10 * 1024 * 1024;
	private final ScanResultListener callback;
	private final ArrayList<String> aliasNames;
	/**
	 * A filePath listed here skips the file-type check in addFile, but not the size check.
	 */
	private final ArrayList keepNames;
	private final Context context;
	/**
	 * Non-null only when alias scanning is on; scanVideos does nothing while it is null.
	 */
	private VideoScanner bigFileScanner = null;

	public BigFileScanner(Context context, ScanResultListener cb) {
		this.context = context;
		callback = cb;
		keepNames = new ArrayList();
		aliasNames = new ArrayList();
		if (ClearModule.isScanAliasBigFile()) {
			aliasNames.add("qtdownloadradio");
			bigFileScanner = new VideoScanner(this.context);
		}
	}

	/**
	 * True only when all three arguments are non-null, the file is longer than minBigFileSize and
	 * simpleName is a big-file type; the rule's fields are never read.
	 */
	public static boolean isBigFileCandidate(FileEntry rule, File f,
			String simpleName) {
		if (rule == null || f == null || simpleName == null) {
			return false;
		}

		if (f.length() > minBigFileSize && FileTypeResolver.isBigFileType(simpleName)) {
			return true;
		}
		return false;
	}

	public final synchronized boolean addFile(boolean fromDir, JniFileInfo head,
			String filePath, String path) {
		return addFile(fromDir, head, filePath, path, null);
	}

	/**
	 * Returns true exactly when callback.onResult was called. filePath is lowercased with
	 * Locale.US, so the alias key does not depend on the device locale; path is the file's
	 * location. Without a resolved display name, the file must exceed minBigFileSize, have a
	 * big-file type unless keepNames holds filePath, and not fall in a category the VideoScanner
	 * matches.
	 */
	public final synchronized boolean addFile(boolean fromDir, JniFileInfo head,
			String filePath, String path, FileEntry rule) {
		String lowercase = filePath != null ? filePath.toLowerCase(Locale.US) : filePath;
		// Out-parameter for resolveBigFile: slot 0 receives the display name and slot 1 the mode
		// as text.
		String[] displayName = new String[]{null, null};
		boolean match = resolveBigFile(rule, head, lowercase, path, displayName);
		if (!match) {
			if (head.mLength <= minBigFileSize) {
				return false;
			}
			if (!keepNames.contains(filePath)) {
				if (!FileTypeResolver.isBigFileType(path)) {
					return false;
				}
			}
			// Files the VideoScanner matches are skipped here; scanVideos reports those results
			// itself.
			if (!(this.bigFileScanner == null || !this.bigFileScanner
					.matchesCategory(lowercase))) {
				return false;
			}
		}
		FileEntry fileEntry = new FileEntry();
		fileEntry.relativePath = path;
		fileEntry.displayName = head.mName;
		fileEntry.mode = FileTypeResolver.getFileType(head.mName);
		if (displayName[0] != null) {
			fileEntry.displayName = displayName[0];
			// parseAliasName sets slot 1 to "1"; a value that cannot be parsed keeps the default
			// mode of 1.
			if (lowercase.equals("qtdownloadradio") && displayName[1] != null) {
				int mode = 1;
				try {
					mode = Integer.parseInt(displayName[1]);
				} catch (Throwable e) {
				}
				fileEntry.mode = mode;
			}
		}
		fileEntry.createdTime = head.mLength;
		fileEntry.category = filePath;
		fileEntry.description = filePath;
		fileEntry.kind = 35;
		// Rule state 2 suppresses the report even though the entry is already built, and the
		// method returns false.
		if (rule != null) {
			fileEntry.mimeType = rule.relativePath;
			fileEntry.state = rule.state;
			if (2 == rule.state) {
				return false;
			}
		}
		this.callback.onResult(fileEntry);
		return true;
	}

	/**
	 * True only when a display name was found, which needs alias scanning on and path naming an
	 * existing regular file. An .epub gets its book title, and a lowercased filePath equal to
	 * qtdownloadradio gets the part after '@'. Any other case or any exception returns false.
	 */
	private final synchronized boolean resolveBigFile(FileEntry rule, JniFileInfo fi,
			String prefix, String path, String[] displayName) {
		try {
			clearArray(displayName);
			File file;
			if (ClearModule.isScanAliasBigFile()) {
				file = new File(path);
				if (file.isFile()) {
					String lName = file.getName().toLowerCase(Locale.US);
					String kuaiyiepub = ".epub";
					if (lName.endsWith(kuaiyiepub)) {
						parseEpubTitle(this.context, fi, path, displayName);
						return displayName[0] != null ? true : false;
					} else {
						for (String name : aliasNames) {
							if (prefix.startsWith(name) && prefix.equals("qtdownloadradio")) {
								parseAliasName(this.context, rule, fi, path, lName,
										displayName);
								return displayName[0] != null ? true : false;
							}
						}
						return false;
					}
				}
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	// Reads the book title: META-INF/container.xml points at the OPF file, whose metadata holds the dc:title.
	private static void parseEpubTitle(Context context, JniFileInfo fi,
			String path, String[] displayName) {
		ZipFile zf = null;
		clearArray(displayName);
		// Files at or below the threshold are not opened, so displayName stays cleared.
		if (fi.mLength > minBigFileSize) {
			try {
				zf = new ZipFile(path);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// These disable external entities and external DTD loading. A parser that rejects
				// a feature throws, which is ignored so that parsing continues with its defaults.
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				} catch (Exception ignored) {
				}
				String opfPath = null;
				String title = null;
				for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements();) {
					ZipEntry entry = entries.nextElement();
					if (opfPath != null) {
						break;
					}
					if (entry.getName().equals("META-INF/container.xml")) {
						NodeList rootfiles = factory.newDocumentBuilder().parse(zf.getInputStream(entry)).getDocumentElement().getElementsByTagName("rootfiles");
						for (int i = 0; i < rootfiles.getLength(); ++i) {
							// Takes the full-path of the first rootfile child in each rootfiles
							// element; a later rootfiles element would overwrite it.
							Node rootfile = rootfiles.item(i).getFirstChild();
							while (rootfile != null) {
								if (rootfile.getNodeName().equals("rootfile")) {
									opfPath = rootfile.getAttributes().getNamedItem("full-path").getNodeValue();
									break;
								}
								rootfile = rootfile.getNextSibling();
							}
						}
					}
				}
				// A second pass finds the OPF entry by its exact name and takes the text of the
				// first metadata child whose name ends in ":title", such as dc:title.
				if (opfPath != null) {
					Enumeration<? extends ZipEntry> manifest = zf.entries();
					while (manifest.hasMoreElements()) {
						ZipEntry entry = manifest.nextElement();
						if (title != null) {
							break;
						}
						if (entry.getName().equals(opfPath)) {
							NodeList dc = factory.newDocumentBuilder().parse(zf.getInputStream(entry)).getDocumentElement().getElementsByTagName("metadata");
							for (int k = 0; k < dc.getLength() && title == null; ++k) {
								Node metadata = dc.item(k).getFirstChild();
								while (metadata != null) {
									if (metadata.getNodeName().endsWith(":title") && (title = metadata.getFirstChild()
											.getNodeValue()) != null) {
										break;
									}
									metadata = metadata.getNextSibling();
								}
							}
						}
					}
				}
				if (!(TextUtils.isEmpty(title))) {
					displayName[0] = title;
				}
				if (zf != null) {
					try {
						zf.close();
					} catch (Exception e) {
					}
				}
			} catch (Exception e2) {
				// An Exception ends the parse with no title once the archive is closed; any other
				// throwable is rethrown after closing it.
				if (zf != null) {
					try {
						zf.close();
					} catch (Exception e) {
					}
				}
			} catch (Throwable th) {
				if (zf != null) {
					try {
						zf.close();
					} catch (Exception e) {
					}
				}
				throw th;
			}
		}
	}

	private static void parseAliasName(Context context, FileEntry rule,
			JniFileInfo fi, String path, String lName, String[] displayName) {
		clearArray(displayName);
		if (fi.mLength > minBigFileSize && lName.contains("@")
				&& !lName.startsWith("@") && !lName.endsWith("@")) {
			displayName[0] = lName.substring(lName.indexOf("@") + 1);
			displayName[1] = String.valueOf(1);
		}
	}

	private static void clearArray(String[] displayName) {
		if (displayName != null) {
			for (int i = 0; i < displayName.length; i++) {
				displayName[i] = null;
			}
		}
	}

	/**
	 * For each category, the first video's hitPath is queried once. The first package in its
	 * pkgList and its desc then apply to every video in that category at or above minBigFileSize.
	 */
	public void scanVideos() {
		String sourcePackageName;
		String sourceName;
		if (this.bigFileScanner != null) {
			long l = DeviceInfoUtil.initialized ? System.currentTimeMillis() : 0;
			IClearQuery iq = ClearSDKUtils.getClearQueryImpl(context);
			List<VideoCategory> categories = bigFileScanner.scanVideos();
			for (VideoCategory category : categories) {
				sourcePackageName = "";
				sourceName = "";
				if (category.videoList.size() > 0
						&& !TextUtils.isEmpty(category.videoList.get(0).hitPath)) {
					TrashInfo trashInfo = iq.queryPathSummary(
							category.videoList.get(0).hitPath, false);
					// Without a summary or bundle both fields stay empty, so description falls
					// back to videoInfo.source.
					if (trashInfo == null || trashInfo.bundle == null) {
						sourceName = "";
					} else {
						ArrayList<String> pkgList = trashInfo
								.bundle.getStringArrayList("pkgList");
						if (pkgList != null && pkgList.size() > 0) {
							sourcePackageName = pkgList.get(0);
						} else {
							sourcePackageName = "";
						}

						if (!TextUtils.isEmpty(trashInfo.desc)) {
							sourceName = trashInfo.desc;
						} else {
							sourceName = "";
						}
					}
				}
				for (VideoInfo videoInfo : category.videoList) {
					if (videoInfo.size >= minBigFileSize) {
						FileEntry entry = new FileEntry();
						entry.relativePath = videoInfo.path;
						entry.createdTime = videoInfo.size;
						entry.category = videoInfo.path;
						if (!TextUtils.isEmpty(sourceName)) {
							entry.description = sourceName;
						} else {
							entry.description = videoInfo.source;
						}
						entry.kind = 35;
						entry.displayName = videoInfo.title;
						entry.mode = 2;
						entry.mimeType = videoInfo.path;
						entry.state = 1;
						entry.source = videoInfo.playPath;
						entry.extra = videoInfo.source;
						entry.format = videoInfo.source;
						entry.path = sourcePackageName;
						this.callback.onResult(entry);
					}
				}
			}
			if (iq != null) {
				iq.destroy();
			}
			if (DeviceInfoUtil.initialized) {
				OpLog.getInstance().d(TAG, "scanVideoRule time:" + (System.currentTimeMillis() - l), "clear_sdk_trash_clear");
			}
		}
	}
}
