/*
 * Describes one file chosen for upload, identified by its path. Equality and hashCode depend only
 * on path, so tasks for the same file collide in maps and sets. getSource returns either the
 * path's extension or the url, depending on the cache index derived from the mode.
 */
package unnamed;

public class UploadTask implements Sourced {
   private String title;
   private long size;
   private String url;
   private String name;
   private String path;
   private long modifiedTime;
   public MediaItem callback;
   private int mode; // 源类型

   public UploadTask(String name, String path, int t) {
      this.name = name;
      this.path = path;
      this.mode = t;
   }

   public void setSize(long size1) {
      this.size = size1;
   }

   public void setTitle(String title1) {
      this.title = title1;
   }

   public void setUrl(String url1) {
      this.url = url1;
   }

   public void setModifiedTime(long t) {
      this.modifiedTime = t;
   }

   public boolean equals(Object o) {
      boolean flag = false;
      // A task with a null path equals nothing, and its hashCode then falls back to the identity
      // hash.
      if(this.path != null && o != null) {
         flag = this.path.equals(((UploadTask)o).path);
      }

      return flag;
   }

   public int hashCode() {

      return this.path != null?this.path.hashCode():super.hashCode();
   }

   @Override
   public String getSource() {
      String result;
      // The mode is mapped through CacheHub.toCacheIndex. Indexes 1 and 4 yield the extension of
      // path, and any other index yields url.
      switch(CacheHub.toCacheIndex(this.mode)) {
      case 1:
      case 4:
         result =  FileUtils2.getFileExtension(this.path);
         break;
      default:
         result = this.url;
      }

      return result;
   }
}
