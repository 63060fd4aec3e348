/*
 * Downloads the file at url into a memory buffer, checking for cancellation as it goes. Unless the
 * test was cancelled or finished, it then hands the buffer to a CacheCopyThread that writes it to
 * disk. Meanwhile a SpeedProbeTask runs on this thread. It waits for the copy to end before
 * releasing the buffer.
 */
package unnamed;

import android.os.MemoryFile;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask implements Runnable {
	final SpeedDetectActivity activity;
	private final URL url;
	private final File file;
	private final long expectedSize;
	/**
	 * Bytes appended to the memory file so far; this is also the write offset for the next chunk
	 * and the length passed to the copy.
	 */
	private int bytesWritten;

	public DownloadTask(SpeedDetectActivity activity, URL url, File file, long expectedSize) {
		this.activity = activity;
		this.bytesWritten = 0;
		this.url = url;
		this.file = file;
		this.expectedSize = expectedSize;
	}

	public void run() {
		BufferedInputStream input = null;
		MemoryFile cache = null;

		try {
			URLConnection connection = this.url.openConnection();
			byte[] buffer = new byte[128];
			input = new BufferedInputStream(connection.getInputStream());
			// The buffer is 1024 bytes larger than the expected size, so a 5,000,000-byte file
			// gets 5,001,024 bytes; writing past that throws and ends the download through the
			// catch below.
			cache = new MemoryFile("speedtest_cache" + System.currentTimeMillis(), (int) this.expectedSize + 1024);
			int chunkCount = 0;
			while (true) {
				if (SpeedDetectActivity.isCancelled(this.activity)
						|| SpeedDetectActivity.isFinished(this.activity)) {
					break;
				}

				int bytesRead = input.read(buffer);
				if (bytesRead <= 0) {
					break;
				}
				cache.writeBytes(buffer, 0, this.bytesWritten, bytesRead);
				this.bytesWritten += bytesRead;
				// Network availability is checked only once chunkCount exceeds 50, that is on
				// every 52nd chunk of 128 bytes (about 6.6 KB), so connectivity is not queried on
				// each read.
				int nextCount = chunkCount + 1;
				if (chunkCount > 50) {
					if (!NetworkChecker2.isNetworkAvailable(WifiApp.getContext())) {
						break;
					}
				} else {
					chunkCount = nextCount;
					continue;
				}
				chunkCount = 0;
			}
			// This sets the value that SpeedTickRunnable compares its tick count against, so the
			// measurement ends after 10 ticks.
			SpeedDetectActivity.setCurrentLevel(this.activity, 10);
			if (!SpeedDetectActivity.isCancelled(this.activity)
					&& !SpeedDetectActivity.isFinished(this.activity)) {
				// The copy length is the number of bytes actually received, not expectedSize.
				CacheCopyThread copyThread = new CacheCopyThread(this.activity,cache, this.file, this.bytesWritten);
				copyThread.start();
				new SpeedProbeTask(this.activity, SpeedDetectActivity.getServerAddress()).run();
				// Joining before the finally block keeps the cache open until the copy thread is
				// done with it.
				copyThread.join();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly((Closeable) input);
			if (cache != null) {
				cache.close();
			}
		}
	}
}
