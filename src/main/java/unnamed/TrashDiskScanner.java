/*
 * Walks the storage roots and routes each file to the system-trash, APK or big-file scanner,
 * reporting progress and entries through the inherited callback. Calls go setConfig and
 * setPathFilter, then prepare, which builds the skip list, narrows the storage devices, creates
 * only the sub-scanners whose categories appear in keys, and counts top-level directories.
 * scanDisk then handles each root's files inline and sends every top-level directory to a thread
 * pool as a DirScanTask, which recurses through scanDirectory. When the pool finishes, system
 * categories and video results are emitted and notifyError reports completion.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.utils.OpLog;
import com.qihoo360.mobilesafe.opti.utils.dex.StorageDeviceUtils;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrashDiskScanner extends AbstractScanTask {
	static final String TAG = TrashDiskScanner.class.getSimpleName();

	/**
	 * isWhitelisted matches these exactly and case-sensitively against relative paths; the list is
	 * filled in prepare.
	 */
	private ArrayList skipPaths; // 一些本App相关的目录不需要扫描
	/**
	 * Lower-cased with Locale.US in setConfig, so isWhitelisted can compare it with lower-cased
	 * relative paths.
	 */
	private List whiteList;
	
	private HashMap ruleMap;
	private FileScanner ruleConfig;
	/**
	 * Keys of ruleMap, ordered longest first. This is null when no rule map was given, which makes
	 * ScanResultForwarder skip fillRule.
	 */
	ArrayList sortedKeys;

	private List rootPaths;
	protected MediaFileDeleter filter = null;
	private ArrayList keywordList;
	
	private ApkCacheScanner apkScanner;
	private BigFileScanner bigFileScanner;
	private TrashCollector systemScanner;

	public ExecutorService executor;
	/**
	 * dirCount is the progress total set by countDirectories (at least 1), and doneCount is
	 * advanced by DirScanTask under countLock.
	 */
	public int dirCount;
	public int doneCount;
	final Object countLock = new Object();

	private Set pathEntries;
	private final Object statusLock = new Object();
	private boolean apkScanning = false;
	private boolean bigFileScanning = false;
	private boolean systemScanning = false;

	/**
	 * Shared by the APK and big-file scanners, so their results reach fillRule and the callback.
	 */
	private final ScanResultListener resultListener = new ScanResultForwarder(this);

	public TrashDiskScanner(Context context) {
		super(context);
	}

	public void onPrepared(FastScanCache cache) {
	}

	public void setPathFilter(MediaFileDeleter filter) {
		this.filter = filter;
	}

	public void setConfig(List rootPaths, ArrayList keywordList, List whiteList, HashMap ruleMap,
			FileScanner config) {
		this.rootPaths = rootPaths;
		this.keywordList = keywordList;
		this.whiteList = whiteList;
		this.ruleMap = ruleMap;
		this.ruleConfig = config;

		// Sorting by length, longest first, is what lets fillRule take the longest matching
		// prefix.
		if (ruleMap != null) {
			sortedKeys = new ArrayList(ruleMap.keySet());
			Collections.sort(sortedKeys, new LengthDescComparator(this));
		}

		if (this.whiteList != null) {
			// The caller's list is modified in place, and null elements are left as they are.
			for (int i = 0; i < this.whiteList.size(); i++) {
				Object obj = this.whiteList.get(i);
				if (obj != null) {
					String str = ((String) obj).toLowerCase(Locale.US);
					this.whiteList.set(i, str);
				}
			}
		}
	}

	public void prepare() {
		skipPaths = new ArrayList();

		skipPaths.add(".360MobileSafeStrongbox");  // 保险箱目录
		skipPaths.add(".360MobileSafeStrongbox-importing1");
		skipPaths.add(".360MobileSafeStrongbox-importing2");
		skipPaths.add(".360MobileSafeStrongbox-importing3");
		skipPaths.add("360/MobileSafe/strongbox");
		skipPaths.add("360/.360MobileSafeStrongbox-importing-backup"); // 保险箱导入备份目录

		skipPaths.add("autonavidata60");
		skipPaths.add(".tmfs");

		// Custom entries and the config prefix whitelist are added as given, so each one only
		// matches a relative path that is equal character for character.
		skipPaths.addAll(CustomRules.getInstance().getEntries());
		skipPaths.addAll(CustomRules.getInstance().getNormalEntries());

		final CacheConfigManager configManager = CacheConfigManager.getInstance(context);
		final List<String> configList = configManager.getPrefixWhitelist();
		if (configList != null) {
			skipPaths.addAll(configList);
		}

		// If no storage devices are returned, pathEntries stays unset and scanDisk does nothing,
		// not even notifyError.
		final HashMap paths = StorageDeviceUtils.getStorageDevices(this.context);
		if (paths != null) {
			if (keywordList != null) {
				Iterator iter = paths.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					final String key = (String) entry.getKey();

					// With a keyword list, only devices named in it or marked failed by the filter
					// are kept, so the filter must already be set here. Without a keyword list,
					// every device is kept.
					if (!keywordList.contains(key) && !filter.isFailedPath(key)) {
						iter.remove();
					}
				}
			}
			// Each sub-scanner exists only when its category value appears in keys, and the null
			// checks in the scan loops rely on this.
			this.systemScanning = TrashScanner2.containsCategory(keys, 36);
			this.bigFileScanning = TrashScanner2.containsCategory(keys, 35);
			this.apkScanning = TrashScanner2.containsCategory(keys, 34);
			
			if (this.apkScanning) {
				this.apkScanner = new ApkCacheScanner(this.context, this.resultListener, 1);
			}

			if (this.bigFileScanning) {
				this.bigFileScanner = new BigFileScanner(this.context, this.resultListener);
			}

			if (this.systemScanning) {
				this.systemScanner = new TrashCollector(this.context);
			}

			countDirectories(paths);
		}
	}
	
	/**
	 * Counts the immediate subdirectories of every existing root, which are the units DirScanTask
	 * reports. For example, two roots with 5 and 3 folders give 8, and none at all gives 1.
	 */
	private void countDirectories(HashMap paths) {
		dirCount = 0;
        doneCount = 0;
        if (paths != null) {
        	pathEntries = paths.entrySet();

            for (Iterator iterator = pathEntries.iterator(); iterator.hasNext();) {
                String rootPath = (String) ((Map.Entry) iterator.next()).getKey();
                File rootDir = new File(rootPath);
                if (rootDir.exists()) {
                    List fileList = FileInfoCache.readFileInfos(rootDir.getAbsolutePath(), 2000);
                    if (fileList != null) {
                        for (Iterator iterator1 = fileList.iterator(); iterator1.hasNext();) {
                            if (((JniFileInfo) iterator1.next()).isDirectory()) {
                                dirCount++;
                            }
                        }
                    }
                }
            }

        }
        if (dirCount == 0) {
            dirCount = 1;
        }
	}

	public void scanDisk() {
		this.begin();
		long startTime = System.currentTimeMillis();
		OpLog.getInstance().d(TAG, "scan disk start", "clear_sdk_trash_clear");
		int index;
		if (pathEntries != null) {
			// The pool is sized by ApkFileUtils.getThreadCount, and with its unbounded queue no
			// task is rejected while the pool is open.
			index = ApkFileUtils.getThreadCount();
			executor = new ThreadPoolExecutor(index, index, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
					new java.util.concurrent.ThreadPoolExecutor.CallerRunsPolicy());
			
			List entries;
			for (Iterator iterator = pathEntries.iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();

				String rootPath = (String) entry.getKey();
				File rootDir = new File(rootPath);
				// A root marked failed by the filter bypasses system-trash routing and thumbnail
				// scanning, but it is still walked.
				boolean skip = filter.isFailedPath(rootPath);
				
				if (rootDir.exists()) {
					index = rootPath.length();
					// Each device's map value serves as the ignore list of paths not to descend
					// into.
					entries = (List) entry.getValue();
					scanFiles(rootDir, index, entries);

					if (systemScanner != null && !skip) {
						systemScanner.scanThumbnails(rootPath, rootPaths);
					}

					if (apkScanner != null) {
						// Extra APK folders are scanned on this thread while the pool works on the
						// directories.
						apkScanner.scanExtraDirs(rootPath, index);
					}
				}
			}

			try {
				executor.shutdown();
				// Waits up to ten minutes. System categories and videos are gathered only after
				// the directory tasks have ended or the wait has timed out.
				executor.awaitTermination(10 * 60, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			
            if (systemScanner != null) {
            	// System trash categories are emitted only when the module switch allows it, even
            	// though files were collected during the walk.
            	if (ClearModule.isScanSystemTrash()) {
            		systemScanner.ensureExtraList();
                    entries = systemScanner.getCategories();
                    if (entries != null) {
                        Iterator iterator1 = entries.iterator();
                        while (iterator1.hasNext()) {
                            final FileEntry fileEntry = (FileEntry) iterator1.next();
                			callback.onItem(fileEntry);
                        }
                    }
            	}
            }
            if (bigFileScanner != null) {
            	if (ClearModule.isScanAliasBigFile()) {
            		bigFileScanner.scanVideos();
            	}
            }
            long endTime = System.currentTimeMillis();
            OpLog.getInstance().d(TAG, "scan disk end ST:" + (endTime - startTime), "clear_sdk_trash_clear");

			// Code 0 when cancelled, 1 otherwise.
			this.notifyError(this.isCancelled() ? 0 : 1);
		}
	}

	public void stopApkScan() {
		if (this.apkScanner != null) {
			this.apkScanner.stop();
		}

	}

	/**
	 * Recursive worker for one directory. Depth starts at 1 (or -1) in DirScanTask and grows by
	 * one per level, so recursion stops after depth 4; whitelisted directories are dropped before
	 * listing.
	 */
	final void scanDirectory(boolean skip, long deviceCapacity, String dirPath, int depth, int rootPathLength,
			List ignoreList) {
		if (depth <= 4) {
			String relativePath = relativePath(dirPath, rootPathLength);
			// Paths under DCIM (case-sensitive) are never offered to the system-trash scanner, and
			// neither are files on roots the filter marked failed.
			boolean turnOnScan = relativePath.startsWith("DCIM");
			if (!isWhitelisted(skip, relativePath)) {
				long[] totalSizeArray = {0L};
				List files = FileInfoCache.readFileInfos(dirPath, 5000, totalSizeArray);
				long totalSize = totalSizeArray[0];

				if (files != null) {
					// An empty listing, with a system scanner present, outside DCIM and not on a
					// failed root, is recorded as an empty folder instead of being iterated.
					if (systemScanner == null || turnOnScan || skip || files.size() != 0) {
						Iterator fileIterator = files.iterator();
						do {
							if (!fileIterator.hasNext()) {
								break;
							}
							// Cancellation is checked for each entry, so a cancelled scan stops
							// within one file.
							if (this.isCancelled()) {
								return;
							}
							JniFileInfo file = (JniFileInfo) fileIterator.next();
							String absPath = dirPath + File.separator + file.mName;
							if (file.isFile()) {
								// When the listing's total size exceeds the device capacity, every
								// file here is skipped, though subdirectories are still walked.
								if (totalSize > deviceCapacity) {
					                continue;
					           	}

					            // Files are offered in a fixed order: system trash, then APK, then
					            // big file, and the first taker wins. An .apk file never reaches
					            // the big-file scanner while APK scanning is on.
					            if (systemScanner != null && !turnOnScan && !skip && systemScanner.addFile(file, absPath)) {
					                continue;
					            }
					            if (apkScanner != null && file.mName.toLowerCase().endsWith(".apk")) {
					            	apkScanner.scanApk(false, relativePath, absPath, null);
					                continue;
					            }

	                            if (bigFileScanner != null) {
		                            if (bigFileScanner.addFile(false, file, relativePath, absPath)) {
		                                continue;
		                            }
		                        }
							} else if (file.isDirectory()) {
								// A subdirectory is entered only if its own relative path is not
								// whitelisted and it is not in the ignore list.
								if (!isWhitelisted(skip, relativePath(absPath, rootPathLength))
			                        	&& (ignoreList == null || !CacheFileIO.containsPath(ignoreList, absPath))) {
			                            long startTime = System.currentTimeMillis();
			                            scanDirectory(skip, deviceCapacity, absPath, depth + 1, rootPathLength, ignoreList);
			                        }
							}
						} while (true);
					} else {
	                    systemScanner.addEmptyFolder(dirPath);
	                }
				}
			}
		}

	}

	/**
	 * Strips the root prefix and one leading separator. For example, "/sdcard/DCIM/a" with length
	 * 7 gives "DCIM/a", and the root itself gives File.separator; absPath must be at least
	 * rootPathLength characters long.
	 */
	public static synchronized String relativePath(final String absPath, int rootPathLength) {
		String result = absPath.substring(rootPathLength);
		if (result.startsWith(File.separator)) {
			result = result.substring(1);
		}

		if (TextUtils.isEmpty(result)) {
			result = File.separator;
		}
		return result;
	}

	/**
	 * True when the path is in skipPaths exactly, when on a failed root the system scanner marks
	 * it as skipped, or when its lower-cased form is in the white list. It is synchronized because
	 * DirScanTask threads call it concurrently.
	 */
	private synchronized boolean isWhitelisted(boolean skip, String relativePath) {
		if (!this.skipPaths.contains(relativePath)) {
			if (relativePath != null) {
				relativePath = relativePath.toLowerCase(Locale.US);
			}

			if (!skip || systemScanner == null || !this.systemScanner.isSkippedDir(relativePath)) {
				if (this.whiteList == null || !this.whiteList.contains(relativePath)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Handles the root level only. Files go through the same routing as in scanDirectory, and
	 * subdirectories become pool tasks whose whitelist check happens at the start of
	 * scanDirectory.
	 */
	private void scanFiles(File rootDir, int rootPathLength, List ignoreList) {
		final long[] totalSizeArray = {0L};
		List files = FileInfoCache.readFileInfos(rootDir.getAbsolutePath(), 2000, totalSizeArray);
		long totalSize = totalSizeArray[0];
		
		if (files != null) {
			String dirPath = rootDir.getAbsolutePath();
			// For the root itself this normally resolves to File.separator, so bDCIM is false
			// here.
			String relativePath = dirPath.substring(rootPathLength);
			final String rootPath = dirPath.substring(0, rootPathLength);
			// Capacity is looked up once per root and reused by every task for that root.
			final long deviceCapacity = CacheUtils.getDeviceCapacity(rootPaths, rootPath);
			final boolean skip = filter.isFailedPath(rootPath);

			boolean bDCIM;
			if (relativePath.startsWith(File.separator)) {
				relativePath = relativePath.substring(1);
			}
			if (TextUtils.isEmpty(relativePath)) {
				relativePath = File.separator;
			}
			bDCIM = relativePath.startsWith("DCIM");
			Iterator fileIterator = files.iterator();
			do {
				if (!fileIterator.hasNext()) {
					break;
				}
				if (this.isCancelled()) {
					return;
				}
				JniFileInfo file = (JniFileInfo) fileIterator.next();
				String name = file.mName.toLowerCase();
				String absPath = dirPath + File.separator + file.mName;
				if (file.isFile()) {
					if (totalSize > deviceCapacity) {
		                continue;
		           	}

		            if (systemScanner != null && !bDCIM && !skip && systemScanner.addFile(file, absPath)) {
		                continue;
		            }
		            if (apkScanner != null && file.mName.toLowerCase().endsWith(".apk")) {
		            	apkScanner.scanApk(false, relativePath, absPath, null);
		                continue;
		            }

	                if (bigFileScanner != null) {
	                    if (bigFileScanner.addFile(false, file, relativePath, absPath)) {
		                    continue;
		                }
		            }
				} else if (file.isDirectory()) {
					// each top-level directory is scanned on the thread pool
					if ((ignoreList == null || !CacheFileIO.containsPath(ignoreList, absPath))
						&& !".tmfs".equals(file.mName) )
                    {
                        // The lower-cased name goes along so DirScanTask can give "android" extra
                        // depth; .tmfs is also excluded by name here, in addition to its skipPaths
                        // entry.
                        executor.execute(new DirScanTask(this, name, skip, deviceCapacity, absPath, rootPathLength, ignoreList));
                    }
				}
			} while (true);
		}

	}

	@Override
	public void cancel() {
		// The system scanner is cancelled before the base class marks the task cancelled.
		if (systemScanner != null)
			systemScanner.cancel();
		 super.cancel();
	}

	/**
	 * Classifies a single file against a registry entry. An .apk goes to scanApk with that entry
	 * and counts as handled, even when the path was seen before and no new result appears;
	 * anything else goes to the big-file scanner, and false means no scanner took it. Calls are
	 * serialized on statusLock, and the relative path is that of rootPath, the containing
	 * directory.
	 */
	public boolean cleanFile(JniFileInfo file, String rootPath, int rootPathLength, FileEntry param) {
		boolean result = true;
		synchronized (this.statusLock) {
			String absPath = rootPath + File.separator + file.mName;
			String relativePath = relativePath(rootPath, rootPathLength);
			if (apkScanner != null && file.mName.toLowerCase().endsWith(".apk")) {
				apkScanner.scanApk(true, relativePath, absPath, param);
				result = true;
			} else {
				if (bigFileScanner != null) {
		            result = bigFileScanner.addFile(true, file, relativePath, absPath, param);
		        } else {
		            result = false;
		        }
			}
		}
		return result;
	}

	void fillRule(FileEntry fileEntry) {
		// The category must be non-null. An exact lower-cased match wins, otherwise the longest
		// key that prefixes it. For example, keys "a" and "a/b" with category "A/B/c" pick "a/b",
		// and with no match the entry is left unchanged.
		final String category = fileEntry.category.toLowerCase(Locale.US);
		final CacheRule rule = (CacheRule) ruleMap.get(category);

		if (rule == null) {
			// sortedKeys is ordered by length, longest first, so the longest matching prefix wins
			Iterator iter = sortedKeys.iterator();
			while (iter.hasNext()) {
				final String partialCategory = (String) iter.next();
				if (category.startsWith(partialCategory)) {
					final CacheRule partialRule = (CacheRule) ruleMap.get(partialCategory);

					fileEntry.description = partialRule.description;
					fileEntry.extra = partialRule.extra;
					fileEntry.format = partialRule.format;
					fileEntry.path = partialRule.path;
					break;
				}
			}
		} else {
			fileEntry.description = rule.description;
			fileEntry.extra = rule.extra;
			fileEntry.format = rule.format;
			fileEntry.path = rule.path;
		}
	}
}
