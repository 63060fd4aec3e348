/*
 * Background copy of a downloaded payload from shared memory into a file on disk. It marks the
 * current server entry as copying and streams the memory file out in 1024-byte chunks up to
 * expectedLength. On success it records the file path, marks the entry finished and sends message
 * 104 to the activity's UI handler. If the activity finishes or the current server disappears
 * mid-copy, the partial file is deleted instead.
 */
package unnamed;

import android.os.MemoryFile;

import com.qihoo.wifi.speed.detect.SpeedConfig;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CacheCopyThread extends Thread {
	final SpeedDetectActivity activity;
	private final MemoryFile memoryFile;
	private final File file;
	private final int expectedLength;

	public CacheCopyThread(SpeedDetectActivity activity, MemoryFile memoryFile, File file, int expectedLength) {
		this.activity = activity;
		this.memoryFile = memoryFile;
		this.file = file;
		this.expectedLength = expectedLength;
	}

	public void run() {
		FileOutputStream fos = null;
		InputStream input = null;
		int bytesRead = 0;

		try {
			if (this.memoryFile != null && this.file != null) {
				if (SpeedDetectActivity.getCurrentServer(this.activity) != null) {
					SpeedDetectActivity.getCurrentServer(this.activity).copyState = SpeedConfig.CopyState.COPYING;
				}

				boolean completed = true;
				byte[] buffer = new byte[1024];
				fos = new FileOutputStream(this.file);
				input = this.memoryFile.getInputStream();
				int bytesCopied = 0;
				while (true) {
					bytesRead = input.read(buffer);
					// An end of stream before expectedLength still leaves completed true, so a
					// short copy is reported as finished.
					if (bytesRead <= 0) {
						break;
					}

					// This is checked on every chunk, so a finished activity or a cleared server
					// aborts the copy without reading the rest.
					if (SpeedDetectActivity.isFinished(this.activity)
							|| SpeedDetectActivity.getCurrentServer(this.activity) == null) {
						completed = false;
						break;
					}

					bytesCopied += bytesRead;

					// Counting stops the loop at expectedLength because the memory file can hold
					// more bytes than were downloaded; with expectedLength 2500, the third full
					// read brings the count to 3072 and the last branch writes only 452 bytes.
					if (bytesCopied == this.expectedLength) {
						fos.write(buffer);
						break;
					}
					if (bytesCopied <= this.expectedLength) {
						fos.write(buffer);
						continue;
					}
					// write only the part that still belongs to the downloaded data
					fos.write(buffer, 0, bytesRead - (bytesCopied - this.expectedLength));
					break;
				}

				if (completed) {
					if (SpeedDetectActivity.getCurrentServer(this.activity) != null) {
						SpeedDetectActivity.getCurrentServer(this.activity).filePath = this.file.getAbsolutePath();
						SpeedDetectActivity.getCurrentServer(this.activity).copyState = SpeedConfig.CopyState.FINISH;
						android.os.Handler uiHandler = SpeedDetectActivity.getUiHandler(this.activity);
						if (uiHandler != null) {
							uiHandler.sendEmptyMessage(104);
						}
					}
				} else {
					// Being incomplete here means the copy was aborted, so the file is removed
					// rather than kept with part of the data.
					File downloadedFile = this.file;
					downloadedFile.delete();
				}
			}
		} catch (Exception ignored) {
		} finally {
			// Exceptions are swallowed, which leaves the state at COPYING and sends no message;
			// the memory file is closed in every outcome, including an abort.
			if (this.memoryFile != null) {
				this.memoryFile.close();
			}

			IoUtils.closeQuietly((Closeable) input);
			IoUtils.closeQuietly(fos);
		}
	}
}
