/*
 * Row for a received item of another kind: nullable id and category id, a type code, name, path,
 * MIME type, extension, a summary and a timestamp. It has plain getters and setters and no logic.
 */
package unnamed;

public class TransferUnKnownData
{ private Long id;
   private Long categoryId;
   private int type;
   private String name;
   private String path;
   /**
    * Stored as given; nothing here checks that it agrees with extension.
    */
   private String mime;
   private String extension;
   private String summary;
   private long timestamp;

   public long getTimestamp()
   {
      return timestamp;
   }

   public void setTimestamp(long timestamp)
   {
      this.timestamp = timestamp;
   }

   public String getSummary()
   {
      return summary;
   }

   public void setSummary(String summary)
   {
      this.summary = summary;
   }

   public String getExtension()
   {
      return extension;
   }

   public void setExtension(String extension)
   {
      this.extension = extension;
   }

   public String getMime()
   {
      return mime;
   }

   public void setMime(String mime)
   {
      this.mime = mime;
   }

   public String getPath()
   {
      return path;
   }

   public void setPath(String path)
   {
      this.path = path;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public int getType()
   {
      return type;
   }

   public void setType(int type)
   {
      this.type = type;
   }

   public Long getCategoryId()
   {
      return categoryId;
   }

   public void setCategoryId(Long categoryId)
   {
      this.categoryId = categoryId;
   }

   public Long getId()
   {
      return id;
   }

   public void setId(Long id)
   {
      this.id = id;
   }

   /**
    * Arguments follow field order: id, categoryId, type, name, path, mime, extension, summary,
    * timestamp. Five adjacent strings mean a swapped pair still compiles.
    */
   public TransferUnKnownData(Long id, Long categoryId, int type, String name, String path,
                              String mime, String extension, String summary, long timestamp)
   {
      this.id = id;
      this.categoryId = categoryId;
      this.type = type;
      this.name = name;
      this.path = path;
      this.mime = mime;
      this.extension = extension;
      this.summary = summary;
      this.timestamp = timestamp;
   }

   /**
    * Leaves every field at its default: null for objects, 0 for type and timestamp.
    */
   public TransferUnKnownData()
   {
   }
}
