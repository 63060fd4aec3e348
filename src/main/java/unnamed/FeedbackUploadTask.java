/*
 * Sends one feedback report off the UI thread: doInBackground zips the given files into a fixed
 * upload.zip, builds signed form fields, compresses any images, and posts everything through
 * FeedbackUploader.post. Only when the server answers with errno 0 are the compressed images
 * deleted and, if asked, the log directory cleared. The zip is removed whatever the outcome, and
 * the UploadResult is returned to the task's caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;

final class FeedbackUploadTask extends SafeAsyncTask<Void, Void, UploadResult> {
    final File[] files;
    final Context context;
    final String tag;
    final String content;
    final String contact;
    final List images;
    final boolean clearLogsAfter;

    FeedbackUploadTask(File[] files, Context context, String tag, String content, String contact, List images, boolean clearLogsAfter) {
        super();
        this.files = files;
        this.context = context;
        this.tag = tag;
        this.content = content;
        this.contact = contact;
        this.images = images;
        this.clearLogsAfter = clearLogsAfter;
    }

    @Override
    protected UploadResult doInBackground(Void... args) {
        List imgList = null;
        UploadResult result;
        File zipFile = null;
        if (this.files != null) {
            // The name is fixed, so each run overwrites the archive left by the one before it.
            zipFile = this.context.getFileStreamPath("upload.zip");
            FeedbackUploader.zipFiles(this.files, zipFile.getAbsolutePath());
        }
        HashMap params = new HashMap();
        params.put("project", "ss_wifi");
        params.put("tag", this.tag);
        // The signature covers the project name plus content, where content is the already-joined
        // attribute string from FeedbackUploader.upload, so the receiver must hash exactly the
        // same text.
        params.put("verify", SignUtils.sign("ss_wifi" + this.content + "FEEDBACK_SALT_PLACEHOLDER"));
        params.put("sys", String.valueOf(Build.VERSION.RELEASE));
        params.put("ver", UpdateConstants.versionName);
        params.put("content", this.content);
        // Selects umsg "2" when contact contains '@' and "1" otherwise.
        if (this.contact.contains("@")) {
            params.put("umsg", "2");
        } else {
            params.put("umsg", "1");
        }
        params.put("contact", this.contact);
        if (this.images != null) {
            imgList = FeedbackUploader.compressImages(this.context, this.images);
        }
        result = FeedbackUploader.post(this.context, "https://feedback.example/upload", params, zipFile, imgList);
        // A failed or unparsed post leaves errno at -1, so images and logs survive for a retry.
        if (result != null && result.errno == 0) {
            if (imgList != null && imgList.size() > 0) {
                for (File imgFile : (List<File>) imgList) {
                    if (imgFile != null && imgFile.exists()) {
                        imgFile.delete();
                    }
                }
            }
            if (this.clearLogsAfter) {
                FeedbackUploader.clearLogs(this.context);
            }
        }
        // Runs on both success and failure so the archive never lingers.
        if (zipFile != null && zipFile.exists()) {
            zipFile.delete();
        }
        return result;
    }
}
