/*
 * Entry point of one test run. It resets the shared session counter and then takes one of two
 * paths. It either starts a plain probe download against the server address, or it prepares a
 * cache file and runs a DownloadTask for it. The second path needs a current server entry with a
 * size and mounted external storage. Everything runs synchronously on the calling thread.
 */
package unnamed;

import android.os.Environment;

import com.qihoo.wifi.speed.detect.SpeedConfig;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

import java.io.File;
import java.net.URL;

public class DownloadStarter implements Runnable {
	final SpeedDetectActivity activity;

    public DownloadStarter(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // SpeedProbeTask stops chaining once the session counter passes 100, so the counter is
        // reset at the start of each run.
        SpeedDetectActivity.setSessionCount(0);
        File file = null;
        if(SpeedDetectActivity.getCurrentServer(this.activity) == null) {
            new SpeedProbeTask(this.activity, SpeedDetectActivity.getServerAddress()).run();
        }
        else {
            DownloadTask downloadTask = null;
            try {
                SpeedDetectActivity.getCurrentServer(this.activity).copyState = SpeedConfig.CopyState.NONE;
                // A size of zero or unmounted storage leaves file null, which falls back to a
                // probe-only run below.
                if(SpeedDetectActivity.getCurrentServer(this.activity).fileSize > 0L && "mounted".equalsIgnoreCase(Environment.getExternalStorageState())) {
                    try {
                        // Any failure in this block, such as getExternalCacheDir returning null,
                        // is swallowed and leaves file null.
                        File testCacheDir = this.activity.getExternalCacheDir();
                        if(!testCacheDir.exists()) {
                            testCacheDir.mkdirs();
                        }

                        // An earlier file of the same name is deleted so the copy starts from
                        // nothing; fileName "test" gives test.apk in the external cache directory.
                        file = new File(testCacheDir, SpeedDetectActivity.getCurrentServer(this.activity).fileName + ".apk");
                        if(file.exists()) {
                            file.delete();
                        }
                    }
                    catch(Exception e) {
                    }
                }

                if(file == null) {
                    new SpeedProbeTask(this.activity, SpeedDetectActivity.getServerAddress()).run();
                }
                else {
                    // DownloadTask starts a probe itself after downloading, so this branch also
                    // ends in probing unless the test was cancelled or finished.
                    URL url = new URL(SpeedDetectActivity.getCurrentServer(this.activity).url);
                    downloadTask = new DownloadTask(this.activity, url, file, SpeedDetectActivity.getCurrentServer(this.activity).fileSize);
                    downloadTask.run();
                }
            }
            catch(Exception e) {
            	// A malformed URL or a failure setting up the download is printed and ends the run
            	// without a probe.
            	e.printStackTrace();
            }
        }
    }
}
