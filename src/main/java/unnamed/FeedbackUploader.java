/*
 * Collects app feedback and posts it as a multipart HTTP request. upload checks its input, folds
 * device details into one string and starts a FeedbackUploadTask. That task calls back into
 * zipFiles, compressImages, post and clearLogs on a background thread. compressImages writes into
 * the same logs directory that clearLogs empties, so clearing after a successful post also removes
 * the compressed copies. The static testMode flag only changes one field of the attribute string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackUploader {
    private static final String TAG = FeedbackUploader.class.getSimpleName();
    static boolean testMode;

    /**
     * Does nothing unless content and contact are non-empty and tag is non-null, so the task can
     * rely on contact being set.
     */
    public static void upload(Context context, String content, String contact, String tag, File[] files, List imgPathList, boolean clearLogsAfter) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(contact) && tag != null) {
            // Fields are joined with "--", and "--" is stripped from the user text so the
            // separator stays unambiguous; for example, content "a--b" becomes "a b" without the
            // dashes, giving MODEL--0--ab--info.
            String tagAttrs = String.format("%s--%s--%s--%s", android.os.Build.MODEL, testMode ? "1" : "0", content.replaceAll("--", ""), DeviceUtils.getDeviceInfo(context));
            final FeedbackUploadTask task = new FeedbackUploadTask(files, context, tag, tagAttrs, contact, imgPathList, clearLogsAfter);
            task.execute();
        }
    }

    /**
     * Decodes each path at up to 480x480 and re-encodes it as JPEG quality 90 into logs/img1.jpg,
     * img2.jpg and so on, returning the files that were written. Returns null if the directory
     * cannot be created.
     */
    static List compressImages(Context context, List imgPathList) {
        List imgList = new ArrayList(3);
        File imgFileDir = new File(context.getFilesDir(), "logs");
        if (!imgFileDir.exists() || !imgFileDir.isDirectory()) {
            try {
                imgFileDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!imgFileDir.exists()) {
                return null;
            }
        }
        String path = imgFileDir.getAbsolutePath();
        for (int i = 0; i < imgPathList.size(); i++) {
            File outputFile;
            String outPath = path + "/img" + (i + 1) + ".jpg";
            Bitmap bitmapPic = null;
            try {
                bitmapPic = BitmapUtils.decodeBitmap((String) imgPathList.get(i), 480, 480, false);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (bitmapPic != null) {
                outputFile = new File(outPath);
            } else {
                // The first image that fails to decode ends the loop, so images after it are
                // skipped, not just that one.
                break;
            }
            FileOutputStream outStream = null;
            try {
                if (outputFile.exists()) {
                    // Existing files from an earlier run are deleted first so that no stale image
                    // is sent.
                    outputFile.delete();
                }
                outStream = new FileOutputStream(outputFile);
                bitmapPic.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
            try {
                outStream.flush();
                outStream.close();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            // Adds the file only if it now exists on disk, so the list can be shorter than the
            // input.
            if (outputFile.exists()) {
                imgList.add(outputFile);
            }
        }
        return imgList;
    }

    /**
     * Writes each file as a flat entry named by its bare name, so two files with the same name in
     * different folders produce duplicate entries. An empty array or empty target name writes
     * nothing, and I/O errors are only logged.
     */
    public static void zipFiles(File[] filesToZip, String zipFileName) {
        if (filesToZip.length != 0 && !TextUtils.isEmpty(zipFileName)) {
            ZipOutputStream zipOutputStream = null;
            FileInputStream fileInputStream = null;
            try {
                zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFileName));
                for (File file : filesToZip) {
                    ZipEntry entry = new ZipEntry(file.getName());
                    fileInputStream = new FileInputStream(file);
                    zipOutputStream.putNextEntry(entry);
                    // The file is copied in 1 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = fileInputStream.read(buffer, 0, buffer.length);
                        if (len == -1) {
                            break;
                        }
                        zipOutputStream.write(buffer, 0, len);
                    }
                    fileInputStream.close();
                }
                zipOutputStream.flush();
                zipOutputStream.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Deletes every direct child of files/logs, including images left there by compressImages.
     */
    static void clearLogs(Context context) {
        File logDir = new File(context.getFilesDir(), "logs");
        if (logDir != null && logDir.exists() && logDir.isDirectory()) {
            File[] logFiles = logDir.listFiles();
            if (logFiles != null && logFiles.length != 0) {
                for (int i = 0; i < logFiles.length; i++) {
                    logFiles[i].delete();
                }
            }
        }
    }

    /**
     * Part names are prefixed with the current millisecond time, for example 1700_upload.zip.
     * Errors building the part are logged and the part is left out.
     */
    private static void addFilePart(List parts, String but, File file) {
        try {
            parts.add(new FilePart2(but, String.format("%s_%s", new Object[]{Long.valueOf(System.currentTimeMillis()), file.getName()}), file));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Turns each parameter into a UTF-8 string part, then attaches the zip as "file1" and each
     * existing image as img1, img2 and so on by list position. Returns an UploadResult in every
     * case.
     */
    static UploadResult post(Context context, String postUrl, HashMap params, File zipFile, List images) {
        List parts = new ArrayList();
        if (params != null) {
            for (String str : (Set<String>) params.keySet()) {
                parts.add(new StringPart2(str, (String) params.get(str), "UTF-8"));
            }
        }
        if (zipFile != null && zipFile.exists()) {
            addFilePart(parts, "file1", zipFile);
        }
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                File imgFile = (File) images.get(i);
                if (imgFile != null && imgFile.exists()) {
                    // The index follows the list position, so a missing image leaves a gap in the
                    // numbering.
                    addFilePart(parts, "img" + (i + 1), imgFile);
                }
            }
        }
        UploadResult retData = new UploadResult();
        AndroidHttpClient client = AndroidHttpClient.newInstance(System.getProperty("http.agent"), context);
        try {
            HttpPost post;
            HttpResponse response;
            HttpPost post2 = new HttpPost(postUrl);
            int[] writeCount = new int[]{0};
            post = post2;
            post.setEntity(new ProgressMultipartEntity((PartBase[]) parts.toArray(new PartBase[parts.size()]), writeCount));
            response = client.execute(post);
            // Only a 200 response with a body is parsed. Other statuses, I/O errors and bad JSON
            // all leave errno at -1.
            if (response.getStatusLine().getStatusCode() == 200) {
                if (response.getEntity() != null) {
                    String resp = EntityUtils.toString(response.getEntity(), "UTF-8");
                    try {
                        JSONObject jObj = new JSONObject(resp);
                        // optInt yields 0 when errno is absent, so a JSON reply without that key
                        // counts as success.
                        retData.errno = jObj.optInt("errno");
                        retData.errmsg = jObj.optString("errmsg");
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (IOException e2) {
        } finally {
            // The client is closed in every case because each call creates a new one.
            client.close();
        }
        return retData;
    }
}
