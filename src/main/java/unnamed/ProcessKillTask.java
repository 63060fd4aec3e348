/*
 * Runnable that ends the current process when run, by passing its own pid to Process.killProcess.
 */
package unnamed;

import android.os.Process;

import com.qihoo.cleandroid.sdk.ApkScanService;

public class ProcessKillTask implements Runnable {

	final ApkScanService.ProcessKillSelf killer;

	public ProcessKillTask(ApkScanService.ProcessKillSelf killer) {
		this.killer = killer;
	}

	@Override
	public void run() {
		Process.killProcess(Process.myPid());
	}
}
