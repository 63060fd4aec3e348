/*
 * Broadcast receiver that starts a background crash-report upload when the network is connected,
 * unless the uploader set skipBroadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReceiverRetry extends BroadcastReceiver {
    final CrashReportUploader uploader;

    ReceiverRetry(CrashReportUploader uploader) {
        super();
        this.uploader = uploader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if(NetworkUtils.isConnected(this.uploader.context)) {
                // The flag suppresses one broadcast only, because the finally block clears it
                // after every receive.
                if(!this.uploader.skipBroadcast) {
                    if(this.uploader.uploadThread == null) {
                        // Only one upload thread may run at a time
                        synchronized(CrashReportUploader.class) {
                            // Checked again under the lock because another receive may have
                            // started a thread between the first check and acquiring the lock.
                            if(this.uploader.uploadThread == null) {
                                this.uploader.uploadThread = new Thread(new ReportUploadTask(this));
                                this.uploader.uploadThread.start();
                            }
                        }
                    }
                }
            }
        }
        catch(Throwable e) {
            return;
        }
        finally {
            this.uploader.skipBroadcast = false;
        }
    }
}
