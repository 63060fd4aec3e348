/*
 * Mutable record of one download: the url fixed at construction, plus the file name, total size,
 * bytes already on disk and full path. DownloadManager.createTask fills in the name and the total
 * size (-1 when unknown). resolveFile then sets the downloaded size, final name and path.
 */
package unnamed;

public class DownloadTask2
{
   private String url;
   private String fileName;
   private long totalSize;
   private long downloadedSize;
   private String path;

   public String getPath()
   {
      return path;
   }

   public void setPath(String path)
   {
      this.path = path;
   }

   public DownloadTask2(String url)
   { this.url = url;
   }

   public String getUrl()
   {
      return url;
   }

   public String getFileName()
   {
      return fileName;
   }

   public void setFileName(String fileName)
   {
      this.fileName = fileName;
   }

   public long getTotalSize()
   {
      return totalSize;
   }

   public void setTotalSize(long totalSize)
   {
      this.totalSize = totalSize;
   }

   public long getDownloadedSize()
   {
      return downloadedSize;
   }

   public void setDownloadedSize(long downloadedSize)
   {
      this.downloadedSize = downloadedSize;
   }
}
