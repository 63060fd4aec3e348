package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads the data files (INI items that are not the app) of an update session into the update
 * directory, and holds the HTTP download the update steps share.
 */
public class UpdateFileDownloader {
    private final Context context;
    private final UpdateRequest request;

    public UpdateFileDownloader(Context context, UpdateRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Downloads every listed data file; false when one fails or does not match its md5. */
    public boolean download() {
        UpdateSessionManager manager = (UpdateSessionManager) request.managerRef.get();
        for (UpdateInfo info : request.resultList) {
            if (info.packageName != null) {
                continue;
            }
            File target = targetFile(request, info);
            long length = fetch(info.url, target, info.md5);
            if (length < 0) {
                info.status = -1;
                return false;
            }
            info.downloaded = length;
            info.downloadedSize = length;
            info.sourcePath = target.getAbsolutePath();
            if (manager != null) {
                manager.broadcastDownloaded(request.sessionTag, 4, info);
                manager.broadcastProgress(request.sessionTag, 3, request.resultList);
            }
        }
        return true;
    }

    /** Where an item is stored: the app as <package>_<code>.apk, a data file under its name. */
    static File targetFile(UpdateRequest request, UpdateInfo info) {
        if (info.packageName != null) {
            return new File(request.updateDir, info.packageName + "_" + info.code + ".apk");
        }
        return new File(request.updateDir, new File(info.name).getName());
    }

    /**
     * GETs url into target. Returns the byte count, or -1 on an HTTP error, an I/O error or an md5
     * mismatch (md5 is checked when given); a failed download leaves no file.
     */
    static long fetch(String url, File target, String md5) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            long length = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    length += n;
                }
            } finally {
                out.close();
                in.close();
            }
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(target))) {
                target.delete();
                return -1;
            }
            return length;
        } catch (Exception e) {
            target.delete();
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Hex md5 of a file. */
    static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
