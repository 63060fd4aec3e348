/*
 * Row for a received file in the transfer database: id, owning category id, a type code, name,
 * path, size and timestamp. It has plain getters and setters and no logic. The no-argument
 * constructor leaves the ids and strings null and the numbers 0.
 */
package unnamed;

public class TransferFileData
{ private Long id;
   /**
    * Also boxed, so a row may carry no category.
    */
   private Long categoryId;
   private int type;
   private String name;
   private String path;
   private long size;
   private long timestamp;

   public long getTimestamp()
   {
      return timestamp;
   }

   public void setTimestamp(long timestamp)
   {
      this.timestamp = timestamp;
   }

   public long getSize()
   {
      return size;
   }

   public void setSize(long size)
   {
      this.size = size;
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
    * Arguments follow field order. name and path are adjacent strings, and size and timestamp are
    * adjacent longs, so swapping them still compiles.
    */
   public TransferFileData(Long id, Long categoryId, int type, String name, String path,
                           long size, long timestamp)
   {
      this.id = id;
      this.categoryId = categoryId;
      this.type = type;
      this.name = name;
      this.path = path;
      this.size = size;
      this.timestamp = timestamp;
   }

   public TransferFileData()
   {
   }
}
