/*
 * Sends a user feedback message as a multipart POST, optionally with attachments and log files
 * zipped together. sendFeedback collects the files, checks the text fields, prefixes the content
 * with the device model and a root flag, and zips the files into upload.zip in app storage. It
 * then hands the parameters and the zip to postMultipart. The result is 1 for a confirmed upload,
 * -1 for any upload failure and 0 for missing input.
 */
package unnamed;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FeedbackSender {
	private static final String tag = FeedbackSender.class.getSimpleName();
	static boolean rooted = false;

	public static int sendFeedback(Context context, String content, String contact, String tag,
			boolean fakeLog, List attachments) {

		int len = (attachments == null ? 0 : attachments.size()) + (fakeLog ? 1 : 0);
		ArrayList files = new ArrayList(len);

		if(attachments != null) {
			final int MAX_FILE_SIZE = 10 * 1024 * 1024, MAX_FILE_COUNT = 10;
			int n = 0;
			// Files over 10 MiB are skipped and do not count toward the file limit.
			for(Iterator i = attachments.iterator(); i.hasNext() && n <= MAX_FILE_COUNT; ) {
				File file = (File) i.next();
				if (file.length() <= MAX_FILE_SIZE) {
					++n;
					files.add(file);
				}
			}
		}
		
		if(fakeLog) {
			File[] logFiles = getLogFiles(context);
			if(logFiles != null)
				for(File file : logFiles)
					files.add(file);
		}
		
		int result = 0;
		
		// This check runs after the files are gathered, so invalid input returns 0 without zipping
		// or sending anything.
		if(TextUtils.isEmpty(content) || TextUtils.isEmpty(contact) || tag == null)
			return result;

		String brand = Build.MODEL;
		// rooted is static and stays true once detected, so the helper is only asked until it
		// reports running.
		if(!rooted)
			rooted = (new RtServiceHelper()).isRunning();
		// Stripping "--" from the user text keeps the separator unambiguous. For example, model
		// Pixel, rooted, and text "a--b" give "Pixel--1--ab".
		content = String.format("%s--%s--%s", brand, rooted ? "1" : "0", content.replaceAll("--", ""));
		File file = null;

		// An empty list writes no zip, and postMultipart adds a file part only if upload.zip
		// exists on disk.
		if(files != null) {
			file = context.getFileStreamPath("upload.zip");
			zipFiles(files, file.getAbsolutePath());
		}

		HashMap params = new HashMap();
		params.put("project", "clear_sdk");
		params.put("tag", tag);
		// The checksum covers the already formatted content, so it has to be computed after the
		// reformatting above.
		params.put("verify", md5("clear_sdk" + content + "FEEDBACK_SALT_PLACEHOLDER"));
		params.put("sys", String.valueOf(android.os.Build.VERSION.RELEASE));
		params.put("ver", "6.1.3");
		params.put("content", content);

		// umsg is "2" for a contact containing "@" and "1" otherwise.
		if(contact.contains("@"))
			params.put("umsg", "2");
		else
			params.put("umsg", "1");

		params.put("contact", contact);
		String url = "https://feedback.example/care/upload";

		result = postMultipart(context, url, params, file);

		// Log files are deleted only after a confirmed upload, so a failed attempt leaves them on
		// disk.
		if((1 == result) && fakeLog) {
			deleteLogs(context);
		}

		if((file != null) && file.exists()) {
			file.delete();
		}
		
		return result;
	}
	
	/**
	 * Each file is written as a flat entry named by its base name, and an empty list or empty path
	 * writes nothing. Any exception, such as a duplicate entry name, stops the zipping and the
	 * stream is closed.
	 */
	public static void zipFiles(List files, String path) {
		if(files.size() == 0 || TextUtils.isEmpty(path))
			return;
		ZipOutputStream zipOS = null;
		try {
			zipOS = new ZipOutputStream(new FileOutputStream(path));
			for(Iterator i = files.iterator(); i.hasNext(); ) {
				File file = (File) i.next();
				ZipEntry entry = new ZipEntry(file.getName());
				FileInputStream in = new FileInputStream(file);
				zipOS.putNextEntry(entry);
				byte[] buffer = new byte[1024];
			    for(int j = in.read(buffer, 0, 1024); j != -1; j = in.read(buffer, 0, 1024))
			    	zipOS.write(buffer, 0, j);
			    in.close();
			}
			zipOS.flush();
		} catch (Exception e) {
			if(zipOS != null) {
				try {
					zipOS.close();
				} catch (IOException e1) {}
			}
		} finally {
			if(zipOS != null) {
				try {
					zipOS.close();
				} catch (IOException e) {}
			}
		}
	}
	
	private static File[] getLogFiles(Context context) {
		File dir = new File(OpLog.getLogDir(context));
		if(dir != null && dir.exists() && dir.isDirectory())
			return dir.listFiles(new LogFileFilter());
		return null;
	}
	
	private static void deleteLogs(Context context) {
		File[] logFiles = getLogFiles(context);
		if(logFiles != null)
			for(File logFile : logFiles)
				logFile.delete();
	}
	
	/**
	 * Each parameter becomes a UTF-8 text part, in HashMap iteration order. The file, if present,
	 * is added as part "file1" named <millis>_<name>. The result is 1 only for HTTP 200 with a
	 * JSON body whose errno is 0 or absent; any other response or any exception gives -1.
	 */
	private static int postMultipart(Context context, String url, HashMap params, File file) {
		ArrayList parts = new ArrayList();
		if(params != null) {
			Set keys = params.keySet();
			for(Iterator i = keys.iterator(); i.hasNext(); ) {
				String key = (String) i.next();
				parts.add(new StringPart2(key, (String) params.get(key), "UTF-8"));
			}

		}

		if((file != null) && file.exists()) {
			try {
				parts.add(new FilePart2("file1", String.format("%s_%s", new Object[] {
								Long.valueOf(System.currentTimeMillis()), file.getName()
				}), file));
			} catch (Exception e) {
				// If the file part cannot be built, the upload goes ahead with the text parts
				// only.
				e.printStackTrace();
			}
		}

		int result = -1;
		AndroidHttpClient client = AndroidHttpClient.newInstance(System.getProperty("http.agent"), context);

		try {
			HttpPost post = new HttpPost(url);
			PartBase parts2[] = new PartBase[parts.size()];
			parts2 = (PartBase[])parts.toArray(parts2);
			AsciiMultipartEntity entity = new AsciiMultipartEntity(parts2);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if((200 == response.getStatusLine().getStatusCode()) && (response.getEntity() != null)) {
				String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
				JSONObject resp = new JSONObject(responseString);
				int errno = resp.optInt("errno");
				resp.optString("errmsg");
				if(errno == 0)
					result = 1;
			}
		} catch (Exception e) {
			// any failure is reported as -1
		} finally {
            client.close();
        }
		
		return result;
	}
	
	/**
	 * Hex-encodes the MD5 of the string's default-charset bytes, padding each byte to two digits:
	 * -1 becomes 255 and "ff", and 5 becomes "05". Returns null if MD5 is unavailable.
	 */
	public static String md5(String str) {
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte digest[] = md.digest();
			StringBuilder result0 = new StringBuilder("");
			int len = digest.length;
			for(int i = 0; i < len; ++i) {
				int b = digest[i];
				if(b < 0)
					b += 256;
				if(b < 16)
					result0.append("0");
				result0.append(Integer.toHexString(b));
			}
			
			result = result0.toString();
		} catch (Exception e) {}
		return result;
	}
}
