/*
 * Posts bytes to a URL over HTTP and returns the unzipped response body, or null on failure.
 * Without a file spec, the bytes go as a single octet-stream body. With one, the bytes become the
 * first part of a multipart form, and each listed file that exists becomes another part. The
 * client and post fields hold the current request during one call and are cleared on each return.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.util.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;

public class HttpUploader implements Uploader {
   HttpClient client = null;

   HttpPost post = null;

   final Context context;

   public HttpUploader(Context context) {
      this.context = context;
   }

   @Override
   public byte[] upload(String url, String fileSpec, byte[] data, int timeout) {
      // The second timeout is six times the first; for example, 5000 gives 30000.
      this.client = HttpUtil.createClient(HttpUtil.getNetworkSettings(this.context), timeout, timeout * 6);
      this.post = new HttpPost(url);
      InputStream stream = null;
      if (null != fileSpec) {
         MultipartEntity multipartBuilder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
         // first line names the data part, each further line is "name=path" of a file to attach
         String[] lines = fileSpec.split("\n");
         multipartBuilder.addPart(lines[0], new ByteArrayBody(data, "application/octet-stream", null));
         int n = 1;
         while (n < lines.length) {
            String[] pair = lines[n].split("=", 2);
            // A line without '=' abandons the whole upload, shutting the client down before
            // anything is sent.
            if (2 != pair.length) {
               this.client.getConnectionManager().shutdown();
               this.client = null;
               this.post = null;
               return null;
            }
            File file = new File(pair[1]);
            // Paths that are not existing regular files are skipped without error.
            if (file.isFile()) {
               // File parts are named from the line index; for example, the second line (n = 1)
               // becomes analysis_001.dat.
               FileBody filePart = new FileBody(file, String.format("analysis_%03d.dat", n), "application/octet-stream", null);
               multipartBuilder.addPart(pair[0], filePart);
            }
            ++n;
         }
         stream = HttpUtil.postMultipart(this.client, this.post, multipartBuilder);
      } else {
         stream = HttpUtil.postBytes(this.client, this.post, "application/octet-stream", data);
      }
      if (null == stream) {
         this.client.getConnectionManager().shutdown();
         this.client = null;
         this.post = null;
         return null;
      }
      try {
         ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
         // The response is treated as compressed; an IOException while unzipping makes the method
         // return null.
         ZipUtil.unzip(stream, output);
         return output.toByteArray();
      }
      catch (IOException e) {
         return null;
      }
      finally {
         try {
            if (null != stream) {
               stream.close();
            }
         }
         catch (IOException e) {
            ;
         }
         // Runs after the return value is computed, so the connection manager shuts down on both
         // success and failure.
         this.client.getConnectionManager().shutdown();
         this.client = null;
         this.post = null;
      }
   }
}
