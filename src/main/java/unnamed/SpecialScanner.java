/*
 * Runs per-package cleanup rules over every storage root and reports at most one aggregated
 * FileEntry per rule. startScan calls begin, then scanSpecialRules, then notifyError, and scanning
 * is false between begin and notifyError. Rules whose package is not installed are skipped. For
 * the rest, type picks where candidate directories come from and how file names are matched. A
 * rule's entry is threaded through each of its scanRuleFiles calls, so matches from all roots and
 * directories share one item list and one size total.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpecialScanner extends AbstractScanTask {
	private static final String TAG = SpecialScanner.class.getSimpleName();
	private final FileScanner config;
	/**
	 * False from begin until notifyError, and true at all other times.
	 */
	public boolean scanning = true;
	private final List rules;
	private List wechatIds;
	private final List roots;
	/**
	 * totalRules counts every rule, while scanCount advances only for rules that are actually
	 * scanned, so the progress passed to onMessage may stay below totalRules.
	 */
	public int totalRules;
	public int scanCount;

	public SpecialScanner(Context context, FileScanner config, List list) {
		super(context);
		this.config = config;
		roots = list;
		rules = this.config.getAll();
		if (rules != null) {
			totalRules = rules.size();
		}
	}

	// Collects the account directories (names of 32+ characters) under tencent/micromsg of every root.
	private void collectWechatIds(List rootList) {
		wechatIds = new ArrayList();
		Iterator iterator = rootList.iterator();
		while (iterator.hasNext()) {
			List<JniFileInfo> infos = FileInfoCache.readFileInfos((String) iterator.next() + File.separator + "tencent/micromsg", 2000, new long[] { 0L });
			if (infos == null || infos.size() <= 0) {
				continue;
			}
			for (JniFileInfo info : infos) {
				// Only directories whose names have at least 32 characters count, and a name
				// already found under another root is not added twice.
				if (!info.isDirectory() || info.mName.length() < 32 || wechatIds.contains(info.mName)) {
					continue;
				}
				this.wechatIds.add(info.mName);
			}
		}
	}

	public void startScan() {
		this.begin();
		scanSpecialRules();
		// Passes 0 when cancelled and 1 otherwise.
		this.notifyError(this.isCancelled() ? 0 : 1);
	}

	@Override
	public void begin() {
		super.begin();
		scanning = false;
	}

	@Override
	public void notifyError(int errorCode) {
		this.scanning = true;
		super.notifyError(errorCode);
	}

	private void scanSpecialRules() {
		// With no roots or no rules nothing is reported, though startScan still calls notifyError.
		if (this.roots == null || this.roots.size() == 0 || this.rules == null || this.rules.size() == 0) {
			return;
		}
		collectWechatIds(this.roots);
		Iterator iterator = this.rules.iterator();
		while (iterator.hasNext()) {
			ScanRule rule = (ScanRule) iterator.next();
			// The package check comes before the cancel check, so a skipped rule neither ends the
			// loop nor counts in scanCount.
			if (!SpecialScanner.isPackageInstalled(this.context, rule.packageName)) {
				continue;
			}
			if (this.isCancelled()) {
				return;
			}
			long startTime = 0;
			if (DeviceInfoUtil.initialized) {
				startTime = System.currentTimeMillis();
			}
			FileEntry entry = null;
			for (String root : (List<String>) this.roots) {
				if (this.isCancelled()) {
					break;
				}
				String rootDir = root + File.separator;
				// Types 1, 3 and 4 read only the files directly in root/dirPath. Type 2 does the
				// same for each location listMatchingDirs finds. Types 5 and 6 walk each
				// findRuleDirs location recursively. Other types add nothing.
				switch (rule.type) {
					case 1:
					case 3:
					case 4:
						entry = this.scanRuleFiles(entry, rootDir + rule.dirPath, rule, false);
						break;
					case 2:
						List<String> matchingDirs = this.listMatchingDirs(rootDir + rule.dirPath, rule);
						if (matchingDirs.size() <= 0) {
							break;
						}
						for (String dir : matchingDirs) {
							entry = this.scanRuleFiles(entry, dir, rule, false);
						}
						break;
					case 5:
					case 6:
						List<String> ruleDirs = this.findRuleDirs(rootDir + rule.dirPath, rule);
						if (ruleDirs.size() <= 0) break;
						for (String dir : ruleDirs) {
							entry = this.scanRuleFiles(entry, dir, rule, true);
						}
						break;
				}
			}
			this.scanCount = 1 + this.scanCount;
			// onMessage receives the progress before onItem receives the entry; a rule with no
			// match reports nothing.
			if (entry != null) {
				this.callback.onMessage(this.scanCount, this.totalRules, entry.relativePath);
				this.callback.onItem(entry);
			}
			if (DeviceInfoUtil.initialized && entry != null) {
				OpLog.getInstance().d(TAG, "scanSpecial time:" + (System.currentTimeMillis() - startTime) + " , " + entry.relativePath + " ,num: " + entry.items.size() + ",size: " + entry.createdTime,
						"clear_sdk_trash_clear");
			}
		}
	}

	/**
	 * Returns the existing paths baseDir/<subdir>/filePattern. When dirPath equals the directory
	 * collectWechatIds lists, the subdirectories are the collected wechatIds; otherwise they are
	 * every non-file entry listed in baseDir. filePattern is taken literally. Example: baseDir
	 * /sdcard/app, subdirectory a and filePattern cache give /sdcard/app/a/cache, if that path
	 * exists.
	 */
	private List listMatchingDirs(String baseDir, ScanRule rule) {
		File file;
		ArrayList<String> result = new ArrayList<String>(3);
		if (rule.dirPath.equals("tencent/micromsg")) {
			for (String wechatId : (List<String>) this.wechatIds) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(baseDir).append(File.separator).append(wechatId).append(File.separator).append(rule.filePattern);
				file = new File(buffer.toString());
				if (!file.exists()) continue;
				result.add(file.getAbsolutePath());
			}
		} else {
			List<JniFileInfo> infos = FileInfoCache.readFileInfos(baseDir, 2000);
			if (infos != null) {
				Iterator iterator = infos.iterator();
				while (iterator.hasNext()) {
					JniFileInfo info = (JniFileInfo) iterator.next();
					if (info.isFile()) continue;
					StringBuffer buffer = new StringBuffer();
					buffer.append(baseDir).append(File.separator).append(info.mName).append(File.separator).append(rule.filePattern);
					File candidate = new File(buffer.toString());
					if (!candidate.exists()) continue;
					result.add(candidate.getPath());
				}
			}
		}
		return result;
	}

	/**
	 * An empty filePattern gives no paths. One without a leading '*' is checked directly under
	 * baseDir, and a starred one is tried under each subdirectory, chosen as in listMatchingDirs.
	 */
	private List findRuleDirs(String baseDir, ScanRule rule) {
		File file;
		ArrayList<String> result = new ArrayList<String>(3);
		if (TextUtils.isEmpty((CharSequence) rule.filePattern)) {
			return result;
		}
		if (!rule.filePattern.startsWith("*")) {
			String pattern = rule.filePattern;
			StringBuffer buffer = new StringBuffer();
			buffer.append(baseDir).append(File.separator).append(pattern);
			file = new File(buffer.toString());
			if (file.exists()) {
				result.add(file.getAbsolutePath());
			}
		} else {
			// Patterns of the form "*/name" look for name inside every subdirectory.
			String subPath = rule.filePattern.substring(2);
			if (rule.dirPath.equals("tencent/micromsg")) {
				for (String wechatId : (List<String>) this.wechatIds) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(baseDir).append(File.separator).append(wechatId).append(File.separator).append(subPath);
					file = new File(buffer.toString());
					if (!file.exists()) continue;
					result.add(file.getAbsolutePath());
				}
			} else {
				List<JniFileInfo> infos = FileInfoCache.readFileInfos(baseDir, 2000);
				if (infos != null) {
					Iterator iterator = infos.iterator();
					while (iterator.hasNext()) {
						JniFileInfo info = (JniFileInfo) iterator.next();
						if (info.isFile()) continue;
						StringBuffer buffer = new StringBuffer();
						buffer.append(baseDir).append(File.separator).append(info.mName).append(File.separator).append(subPath);
						File candidate = new File(buffer.toString());
						if (!candidate.exists()) continue;
						result.add(candidate.getPath());
					}
				}
			}
		}
		return result;
	}

	// Walks up to 2000 directories from startDir and gathers the files matching the rule into one entry.
	private FileEntry scanRuleFiles(FileEntry entry, String startDir, ScanRule rule, boolean recursive) {
		LinkedList<String> queue = new LinkedList<String>();
		// visited counts polled directories, so at most 2000 are read before the walk stops;
		// cancellation also stops it.
		int visited = 0;
		queue.offer(startDir);
		long totalSize = 0;
		while (!queue.isEmpty()) {
			visited++;
			if (visited > 2000 || this.isCancelled()) {
				break;
			}
			String dir = queue.poll();
			List<JniFileInfo> infos = FileInfoCache.readFileInfos(dir, 2000, new long[] { 0L });
			if (infos == null || infos.size() <= 0) continue;
			for (JniFileInfo info : infos) {
				// .nomedia files are never matched or counted.
				if (".nomedia".equals(info.mName)) continue;
				if (info.isDirectory()) {
					if (!recursive) continue;
					queue.offer(dir + File.separator + info.mName);
					continue;
				}
				boolean matched = false;
				switch (rule.type) {
					case 3:
					case 5: {
						// Types 3 and 5 match on name length. A single length must be equal, any
						// one of several may be, and a null or empty array matches nothing.
						// Example: lengths {32} matches only 32-character names.
						int nameLength = info.mName.length();
						if (rule.lengths == null || rule.lengths.length != 1) {
							if (rule.lengths != null && rule.lengths.length > 1) {
								for (int length : rule.lengths) {
									if (length == nameLength) {
										matched = true;
										break;
									}
								}
							}
						} else if (nameLength == rule.lengths[0]) {
							matched = true;
						}
						break;
					}
					case 4:
					case 6: {
						String lowerName = info.mName.toLowerCase();
						// Stops at the first pattern that matches, and matched keeps the last
						// result, so an empty or null list matches nothing. Names are lowercased
						// first, so pattern text containing uppercase letters never matches.
						if (rule.patterns != null) {
							Iterator iterator = rule.patterns.iterator();
							do {
								if (!iterator.hasNext()) break;
								NamePattern pattern = (NamePattern) iterator.next();
								if (pattern.isPrefix) {
									matched = lowerName.startsWith(pattern.text);
								} else {
									matched = lowerName.endsWith(pattern.text);
								}
							} while (!matched);
						}
						break;
					}
					case 1:
					case 2: {
						String lowerName = info.mName.toLowerCase();
						// The same lowercase comparison applies to rule.suffix, which is used as a
						// prefix when isPrefixMatch is set.
						if (rule.isPrefixMatch) {
							matched = lowerName.startsWith(rule.suffix);
						} else {
							matched = lowerName.endsWith(rule.suffix);
						}
						break;
					}
					default:
						break;
				}
				if (!matched) continue;
				// The entry is created on the rule's first match. Later calls get it back and only
				// add to it, so relativePath reflects the first matching directory.
				if (entry == null) {
					entry = new FileEntry();
					entry.displayName = rule.label;
					switch (rule.type) {
						case 1:
							if (!rule.isPrefixMatch) {
								entry.relativePath = dir + File.separator + "*" + rule.suffix;
								break;
							}
							entry.relativePath = dir + File.separator + rule.suffix + "*";
							break;
						case 2:
							if (!rule.isPrefixMatch) {
								entry.relativePath = dir + File.separator + "*" + rule.suffix;
								break;
							}
							entry.relativePath = dir + File.separator + rule.suffix + "*";
							break;
						case 3:
							entry.relativePath = dir + File.separator + "*";
							break;
						case 4:
						case 6:
							String patternText = "";
							boolean patternIsPrefix = false;
							// Only the first pattern shapes the displayed path, though any pattern
							// can match.
							if (rule.patterns != null && rule.patterns.size() > 0) {
								patternText = ((NamePattern) rule.patterns.get(0)).text;
								patternIsPrefix = ((NamePattern) rule.patterns.get(0)).isPrefix;
							}
							if (!TextUtils.isEmpty((CharSequence) patternText)) {
								if (patternIsPrefix) {
									entry.relativePath = dir + File.separator + patternText + "*";
									break;
								}
								entry.relativePath = dir + File.separator + "*" + patternText;
								break;
							}
							entry.relativePath = dir + File.separator + "*";
							break;
						case 5:
							entry.relativePath = dir + File.separator + "*";
							break;
						default:
							entry.relativePath = dir + File.separator + "*";
							break; 
					}
					ArrayList<String> packages = new ArrayList<String>();
					packages.add(rule.packageName);
					entry.paths = packages;
					// Starts at zero; each scanRuleFiles call adds its own match total at the end.
					entry.createdTime = 0;
					entry.relativePath = entry.relativePath.substring(entry.relativePath.indexOf(rule.dirPath));
					entry.state = 2;
					entry.kind = 324;
					entry.path = rule.packageName;
				}
				totalSize += info.mLength;
				if (entry.items == null) {
					entry.items = new ArrayList();
				}
				entry.items.add(dir + File.separator + info.mName);
				// Once more than 500 paths are held, the rest of this directory is skipped, but
				// queued directories and later calls still add paths.
				if (entry.items.size() <= 500) continue;
				break;
			}
		}
		if (entry != null) {
			entry.createdTime += totalSize;
		}
		return entry;
	}

	/**
	 * getPackageInfo throws when the package is not installed. That, any other failure or a null
	 * PackageManager gives false.
	 */
	public static boolean isPackageInstalled(Context context, String name) {
		boolean bool = false;
		PackageInfo packageInfo = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager == null) {
				return bool;
			}
			packageInfo = packageManager.getPackageInfo(name, 0);
		} catch (Throwable e) {
			bool = false;
		}
		if (packageInfo != null) {
			bool = true;
		}
		return bool;
	}
}
