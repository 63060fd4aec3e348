/*
 * Holds one APK's path and size for its owning scan process; the public constructor ignores the
 * connection and delegates.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.plugins.ApkScanProcessImpl;

public class ApkScanEntry {
	final ApkScanProcessImpl owner;
	public String apkPath;
	public long apkSize;
	
	private ApkScanEntry(ApkScanProcessImpl owner){
		this.owner = owner;
	}

	public ApkScanEntry(ApkScanProcessImpl owner, ApkScanServiceConnection connection){
		this(owner);
	}
}
