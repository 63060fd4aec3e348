/*
 * Scans storage on a background thread for document files and delivers them to a handler. run
 * walks the root from SDCardUtils.getRootDir with an explicit stack, down to a depth limit of 3.
 * It sorts the found items with FileNameComparator, stores them in the shared ScanResult2 and
 * sends that result as message 101 through the WeakMessageHandler. scanDirectory skips hidden
 * entries, dot-names and a fixed set of directory names. It keeps only non-empty files whose
 * extension is in a document set, and builds an UploadFileItem for each one with the MIME type's
 * icon.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.qihoo.wifi.upload.utils.MimeTypeUtils;
import com.qihoo.wifi.upload.utils.MimeTypeUtils.MimeType;
import com.qihoo.wifi.until.SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class SdCardScanThread extends Thread {
	private final WeakMessageHandler handler;
	private final ScanResult2 result;
	private Stack dirStack;

	public SdCardScanThread(WeakMessageHandler handler, ScanResult2 result) {
		super();
		this.dirStack = new Stack();
		this.handler = handler;
		this.result = result;
	}

	public void run() {
		// The scan starts at depth 0 with limit 3. Directories at depths 0, 1 and 2 are listed,
		// while a directory pushed at depth 3 is popped without being read.
		ArrayList files = this.scanDirectory(SDCardUtils.getRootDir(), 0, 3);
		// files is null when the root is missing, cannot be listed, or the start depth exceeds the
		// limit. The null is still stored and sent, so the receiver must handle it.
		if (files != null) {
			Collections.sort(files, new FileNameComparator());
		}

		// The ScanResult2 passed in is filled and sent as it is, so it keeps the requestId set at
		// construction.
		this.result.files = files;
		Message message = this.handler.obtainMessage(101);
		message.obj = this.result;
		this.handler.sendMessage(message);
	}

	private ArrayList scanDirectory(File rootDir, int startDepth, int rootLevel) {
		ArrayList fileList = null;
		if (startDepth <= rootLevel) {
			if (rootDir.exists()) {
				File[] rootFiles = rootDir.listFiles();
				if (rootFiles != null) {
					// Directory names are looked up after lower-casing, so these matches ignore
					// case. Both maps are rebuilt on every call.
					Map ignoredDirs = new HashMap();
					ignoredDirs.put("baidumap", Boolean.valueOf(true));
					ignoredDirs.put("cloud", Boolean.valueOf(true));
					ignoredDirs.put("config", Boolean.valueOf(true));
					ignoredDirs.put("log", Boolean.valueOf(true));
					ignoredDirs.put("dcim", Boolean.valueOf(true));
					ignoredDirs.put("littleeye", Boolean.valueOf(true));
					ignoredDirs.put("baidu_wallpaper", Boolean.valueOf(true));
					ignoredDirs.put("image", Boolean.valueOf(true));
					ignoredDirs.put("music", Boolean.valueOf(true));
					ignoredDirs.put("pictures", Boolean.valueOf(true));
					ignoredDirs.put("360clockweather", Boolean.valueOf(true));
					ignoredDirs.put("360video", Boolean.valueOf(true));
					ignoredDirs.put("com.sohu.sohuvideo", Boolean.valueOf(true));
					ignoredDirs.put("baidumapsdk", Boolean.valueOf(true));
					ignoredDirs.put("tianqitong", Boolean.valueOf(true));
					ignoredDirs.put("moji", Boolean.valueOf(true));
					Map docExtensions = new HashMap();
					docExtensions.put("doc", Boolean.valueOf(true));
					docExtensions.put("docx", Boolean.valueOf(true));
					docExtensions.put("htm", Boolean.valueOf(true));
					docExtensions.put("html", Boolean.valueOf(true));
					docExtensions.put("txt", Boolean.valueOf(true));
					docExtensions.put("text", Boolean.valueOf(true));
					docExtensions.put("xls", Boolean.valueOf(true));
					docExtensions.put("xlsx", Boolean.valueOf(true));
					docExtensions.put("xlt", Boolean.valueOf(true));
					docExtensions.put("ppt", Boolean.valueOf(true));
					docExtensions.put("pptx", Boolean.valueOf(true));
					docExtensions.put("pdf", Boolean.valueOf(true));
					docExtensions.put("epub", Boolean.valueOf(true));
					fileList = new ArrayList();
					// The stack is a field, so it is cleared here to drop any nodes from an
					// earlier call. The walk is depth-first because the most recently pushed
					// directory is popped next.
					this.dirStack.clear();
					this.dirStack.add(new ScanNode(rootDir, startDepth));
					while (!this.dirStack.isEmpty()) {
						ScanNode node = (ScanNode) this.dirStack.pop();
						// Nodes at the limit are popped but not listed, which bounds the walk.
						if (node.depth < rootLevel) {
							File[] children = node.dir.listFiles();
							if (children != null) {
								int i = 0;
								while (i < children.length) {
									if (children[i] != null) {
										String fileName = children[i].getName();
										// Entries that are hidden, or whose names start with a
										// dot, are skipped, whether directories or files.
										if (!children[i].isHidden()
												&& !fileName.startsWith(".")) {
											if (children[i].isDirectory()) {
												if (!ignoredDirs
														.containsKey(fileName.toLowerCase())) {
													this.dirStack
															.push(new ScanNode(
																	children[i],
																	node.depth + 1));
												}
											} else {
												// The extension is the text after the last '.'. For
												// example, report.final.PDF gives PDF, which matches
												// after lower-casing. A name with no dot, or one
												// ending in '.', gives an empty extension and is
												// skipped.
												int extIndex = fileName.lastIndexOf(46);
												String extension = extIndex >= 0 ? fileName
														.substring(extIndex + 1)
														: "";
												if (!TextUtils
														.isEmpty(extension)) {
													long length = children[i]
															.length();
													// Zero-length files are skipped even when the
													// extension matches.
													if (docExtensions
															.containsKey(extension
																	.toLowerCase())
															&& length > 0) {
														MimeType mimeType = MimeTypeUtils
																.getMimeType(extension);
														fileList.add(new UploadFileItem(
																fileName,
																children[i]
																		.getAbsolutePath(),
																length,
																children[i]
																		.lastModified(),
																mimeType.getIconRes()));
													}
												}
											}
										}
									}

									++i;
								}
							}
						}
					}
				}
			}
		}

		return fileList;
	}
}
