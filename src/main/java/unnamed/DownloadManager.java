/*
 * Process-wide download manager that runs each requested url through an RxJava chain on the io
 * scheduler, then delivers the resulting DownloadTask2 on the main thread to a new
 * DownloadObserver2. In download2 the url passes a filter and becomes a task, FileResolver picks
 * its target file through resolveFile, and DownloadStarter2 ends the chain by wrapping a
 * FileDownloader. download3 has the same shape with its own stages. queuedUrls and calls are the
 * shared state: a url is queued before any stage runs, calls is read as a url-to-Call map, and
 * cancel clears both for one url.
 */
package unnamed;

import android.util.Log;

import com.qihoo.wifi.main.WifiApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager
{
   /**
    * Holds the single instance once getInstance publishes it; it stays null until the first call.
    */
   private static final AtomicReference instance = new AtomicReference();
   /**
    * The "files" folder under the app's save folder (DownloadPathManager's root, the "file_path"
    * setting), where TransferOpenCallback looks for received files.
    */
   final String directory = DownloadPathManager.getInstance().getRootDir() + "/files/";

   ArrayList<DownloadListener2> listeners;
   /**
    * Urls requested through download2 or download3, each stored once; only cancel removes one
    * here.
    */
   ArrayList queuedUrls;
   /**
    * Url to its running OkHttp Call. Its keys decide isDownloading and getActiveCount, and cancel
    * uses the Call to abort the transfer.
    */
   HashMap calls;
   OkHttpClient client;

   private DownloadManager()
   { this.listeners = new ArrayList<DownloadListener2>();
      this.queuedUrls = new ArrayList();
      this.calls = new HashMap();
      // Client used here for the HEAD request in fetchContentLength.
      this.client = new OkHttpClient.Builder().build();
   }

   /**
    * Lazy singleton without locks. If nothing is stored, it builds a manager and tries to publish
    * it with compareAndSet. A thread that loses the race loops back and returns the winner's
    * instance, so its own manager and client are dropped.
    */
   public static DownloadManager getInstance()
   { DownloadManager dl;

      do
      {
         while ((dl = (DownloadManager) instance.get()) != null){
            return dl;
         }
         dl = new DownloadManager();
      }
      while (!instance.compareAndSet(null, dl));
      return dl;
   }

   /**
    * mkdir creates only the final folder, so this needs the root folder to exist already.
    */
   public void createDirectory()
   { File file = new File(this.directory);

      if (!file.exists())
      { file.mkdir();
      }
   }

   /**
    * Guarded by this manager's monitor; adding a listener that is already present changes nothing.
    */
   public void addListener(DownloadListener2 lis)
   {
     synchronized (this)
     {
        if (!this.listeners.contains(lis))
        { this.listeners.add(lis);
        }
     }
   }

   public void removeListener(DownloadListener2 lis)
   {
      synchronized (this)
      {
         if (this.listeners.contains(lis))
         { this.listeners.remove(lis);
         }
      }
   }

   /**
    * The url is queued before the chain starts. subscribeOn puts every stage on the io scheduler,
    * so stages may block, and observeOn hands results to the observer on the main thread.
    * overwrite and callback go to FileResolver.
    */
   public void download2(String url, boolean overwrite, DownloadCallback callback)
   {
      if (!queuedUrls.contains(url))
      { queuedUrls.add(url);
      }
      Observable.just(url)
         .filter(new NotRunningFilter(this, callback))
         .flatMap(new UrlToInfoObservable(this))
         .map(new FileResolver(this, overwrite, callback))
         .flatMap(new DownloadStarter2(this))
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeOn(Schedulers.io())
         .subscribe(createObserver());
   }

   /**
    * Same shape as download2, but it logs the call, takes no callback, and uses its own filter and
    * mapping stages; isContinue goes to DownloadCheckMapper.
    */
   public void download3(String url, boolean isContinue)
   {
      Log.d("DownloadManager", "download() called with: url = [" + url + "], isContinue = [" + isContinue + "]");
      if (!queuedUrls.contains(url))
      { queuedUrls.add(url);
      }
      Observable.just(url)
         .filter(new UnsubmittedFilter(this))
         .flatMap(new StringToDownloadObservable(this))
         .map(new DownloadCheckMapper(this, isContinue))
         .flatMap(new DownloadObservableMapper(this))
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeOn(Schedulers.io())
         .subscribe(createObserver());
   }

   public boolean isDownloading(String url)
   {
      return calls.containsKey(url);
   }

   public boolean isQueued(String url)
   {
      return queuedUrls.contains(url);
   }

   /** How many transfers are running. */
   public int getActiveCount()
   {
      return calls.size();
   }

   /** How many urls are queued and not yet cancelled or done (running ones included). */
   public int getPendingCount()
   {
      return queuedUrls.size();
   }

   /**
    * Drops the url from the queue, aborts its running call if there is one, and removes its map
    * entry. An unknown url changes nothing.
    */
   public void cancel(String d)
   {
      queuedUrls.remove(d);
      Call call = (Call)calls.get(d);
      if (call != null)
      { call.cancel();
      }
      calls.remove(d);
   }

   /**
    * totalSize comes from the HEAD probe and is -1 when unknown. The path and downloaded size are
    * left for resolveFile to set.
    */
   final DownloadTask2 createTask(String url)
   { DownloadTask2 bean = new DownloadTask2(url);

      bean.setTotalSize(fetchContentLength(url));
      bean.setFileName(parseFileName(url));
      return bean;
   }

   /**
    * If the url contains "ts=", the name is whatever follows the last '?' plus three characters,
    * so "h/d?ts=app.apk" gives "app.apk". Otherwise the url is decoded. If it has a '/' and does
    * not end with one, the last segment is taken. A name= value in that segment wins:
    * "f?id=1&name=a.txt&x=2" gives "a.txt". Any other query gives an md5 name instead. A url with
    * no '/' or ending in '/' keeps its whole decoded form.
    */
   private String parseFileName(String url)
   { String name;

      if (url.contains("ts="))
      {
         name = url.substring(url.lastIndexOf("?") + 4);
      }
      else
      { name = StringUtils.urlDecode(url);
         if (name.contains("/") && !name.endsWith("/"))
         {
            // The segment is decoded a second time; if that throws, the segment decoded once is
            // kept.
            try
            { name = StringUtils.urlDecode(name.substring(name.lastIndexOf("/") + 1, name.length()));
            }
            catch (Exception e)
            {
               e.printStackTrace();
               name = name.substring(name.lastIndexOf("/") + 1, name.length());
            }
            if (name.contains("?") && name.contains("name="))
            { name = name.substring(name.indexOf("name=") + "name=".length());
               int index = name.indexOf("&");
               if (index >= 0)
               {
                  name = name.substring(0, index);
               }
            }
            else if (name.contains("?"))
            {
               // A query without name= gives no usable name, so the md5 of the segment plus ".apk"
               // is used.
               name = Md5Util.md5(name) + ".apk";
            }
         }
      }
      return name;
   }

   /**
    * Tries the name, then name(1), name(2) and so on, always built from the base name, e.g.
    * "a(1).apk". With overwrite and a known size, it stops at the first file shorter than
    * totalSize and resumes from its length: if a.apk has 100 of 100 bytes and a(1).apk has 40, the
    * result is a(1).apk with downloadedSize 40. With overwrite and an unknown size, or without
    * overwrite, it stops at the first name that does not exist. File.length is 0 for a missing
    * file.
    */
   DownloadTask2 resolveFile(DownloadTask2 task, boolean overwrite)
   {
      String name = fileNameOf(task.getFileName());
      long totalSzie = task.getTotalSize();
      int tail = 1;
      long fileSize = 0;
      File file = new File(directory, name);

      if (overwrite)
      {
         if (file.exists())
         { fileSize = file.length();
         }
         // look for a numbered variant of the name that is not yet complete
         while (totalSzie > 0 ? fileSize >= totalSzie : file.exists())
         {
            int cursor = name.lastIndexOf(".");
            String candidate;
            if (cursor == -1)
            {
               candidate = name + "(" + tail + ")";
            }
            else
            {
               candidate = name.substring(0, cursor) + "(" + tail + ")" + name.substring(cursor);
            }
            file = new File(directory, candidate);
            fileSize = file.length();
            tail++;
         }
      }
      else
      {
         // look for a numbered variant of the name that does not exist yet
         while (file.exists())
         { int cursor = name.lastIndexOf(".");
            String candidate;
            if (cursor == -1)
            {
               candidate = name + "(" + tail + ")";
            }
            else
            {
               candidate = name.substring(0, cursor) + "(" + tail + ")" + name.substring(cursor);
            }
            file = new File(directory, candidate);
            tail++;
         }
      }
      // In the branch without overwrite, fileSize stays 0, so those downloads start from zero.
      task.setDownloadedSize(fileSize);
      task.setFileName(file.getName());
      task.setPath(directory + file.getName());
      return task;
   }


   /**
    * Keeps only the last path element, so the target stays directly inside directory; "x/../y.apk"
    * gives "y.apk". An empty, "." or ".." result is replaced by the md5 of the full name.
    */
   private static String fileNameOf(String name)
   { String base = new File(name).getName();

      if (base.isEmpty() || base.equals(".") || base.equals(".."))
      { base = Md5Util.md5(name);
      }
      return base;
   }

   /**
    * Sends a HEAD request with a "UA" header built from the client info. It returns -1 if the call
    * throws IOException, the status is not successful, the header is missing, or the length is 0.
    */
   private long fetchContentLength(String url)
   { long totalSize = -1;
      Request request = new Request.Builder().url(url).head()
         .addHeader("UA", ClientInfoHeader.create(WifiApp.getContext(), WatchServiceMgr.getInstance().getLumo()).toString())
         .build();

      try
      { Response response = client.newCall(request).execute();
         try
         {
         if (response != null && response.isSuccessful())
         { // A HEAD reply has no body, so OkHttp reports 0 for the body; the size is the header's.
            String length = response.header("Content-Length");
            long size = length == null ? -1 : Long.parseLong(length.trim());
            if (size != 0)
            { totalSize = size;
            }
         }
         }
         finally
         {
            // Closing the response releases its connection whether or not the size was read.
            if (response != null)
            { response.close();
            }
         }
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      return totalSize;
   }

   /**
    * Each chain gets its own fresh DownloadObserver2.
    */
   private DownloadObserver createObserver() {
      return new DownloadObserver2(this);
   }

}
