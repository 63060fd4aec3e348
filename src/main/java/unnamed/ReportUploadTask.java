/*
 * Runnable that calls upload(null, false) and always clears uploadThread afterwards, so the next
 * connectivity broadcast can start a new upload.
 */
package unnamed;

class ReportUploadTask implements Runnable {
    final ReceiverRetry receiver;

    ReportUploadTask(ReceiverRetry receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try {
            this.receiver.uploader.upload(null, false);
        }
        catch(Exception e) {
            return;
        }
        finally {
            this.receiver.uploader.uploadThread = null;
        }
    }
}
