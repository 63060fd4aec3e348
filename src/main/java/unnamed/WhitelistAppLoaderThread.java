/*
 * Loads the clearable installed apps on a background thread and splits them into those already in
 * the helper's whitelist map and those not, giving each its display name. All work runs under the
 * helper's lock, so it cannot interleave with the save tasks that take the same lock. A completed
 * scan replaces the helper's two lists, and message 1 then goes to the helper's handler.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.IProcessCleaner;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WhitelistAppLoaderThread extends Thread {
	final ProcessClearWhitelistHelper helper;
	
	public WhitelistAppLoaderThread(ProcessClearWhitelistHelper helper) {
		this.helper = helper;
	}

	public void run() {
		synchronized (ProcessClearWhitelistHelper.getLock(this.helper)) {
			Map<String, WhitelistInfo> whitelist = ProcessClearWhitelistHelper.getWhitelistedApps(this.helper);
			IProcessCleaner processCleaner = ClearSDKUtils.getProcessCleanerImpl(ProcessClearWhitelistHelper.getContext(this.helper));
			// A cleaner is created, initialised and destroyed just for this one query.
			processCleaner.init(ProcessClearWhitelistHelper.getContext(this.helper));
			List clearableApps = processCleaner.getClearableInstalledAppList();
			processCleaner.destroy();
			if (clearableApps != null) {
				String currentPackage = ProcessClearWhitelistHelper.getContext(this.helper).getPackageName();
				ArrayList inWhiteList = new ArrayList();
				ArrayList notInWhiteList = new ArrayList();
				Iterator iterator = clearableApps.iterator();
				scan:
				while (true) {
					String packageName;
					do {
						if (!iterator.hasNext()) {
							ProcessClearWhitelistHelper.setInWhitelist(this.helper, inWhiteList);
							ProcessClearWhitelistHelper.setNotInWhitelist(this.helper, notInWhiteList);
							break scan;
						}

						packageName = (String) iterator.next();

						// If the helper is destroyed mid-scan, the thread returns at once: neither
						// list is stored and no message is sent.
						if (ProcessClearWhitelistHelper.isDestroyed(this.helper)) {
							return;
						}
					} while (currentPackage.equals(packageName));

					String packageDesc = SystemUtils.getAppName(packageName, ProcessClearWhitelistHelper.getPackageManager(this.helper));

					WhitelistInfo ai;
					if (whitelist != null) {
						// Whitelisted entries are reused from the map, with desc refreshed to the
						// current app name.
						WhitelistInfo info = whitelist.get(packageName);
						if (info != null) {
							ai = info;
							info.desc = packageDesc;
							inWhiteList.add(ai);
							continue;
						}
					}

					WhitelistInfo whitelistInfo = new WhitelistInfo();
					whitelistInfo.packageName = packageName;
					whitelistInfo.desc = packageDesc;
					notInWhiteList.add(whitelistInfo);
				}
			}
		}

		// Also sent when the app list was null, in which case the helper's lists are left as they
		// were.
		ProcessClearWhitelistHelper.getHandler(this.helper).sendEmptyMessage(1);
	}
}
