/*
 * Row for a shared link: nullable id and category id, the url, its title and icon string, and a
 * timestamp. It has accessors only.
 */
package unnamed;

public class TransferUrlData
{ private Long id;
   private Long categoryId;
   private String url;
   private String title;
   private String icon;
   private long timestamp;

   public long getTimestamp()
   {
      return timestamp;
   }

   public void setTimestamp(long timestamp)
   {
      this.timestamp = timestamp;
   }

   public String getIcon()
   {
      return icon;
   }

   public void setIcon(String icon)
   {
      this.icon = icon;
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(String title)
   {
      this.title = title;
   }

   public String getUrl()
   {
      return url;
   }

   public void setUrl(String url)
   {
      this.url = url;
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
    * Sets every column in field order. url, title and icon are three adjacent strings, so the
    * compiler will not catch a swap.
    */
   public TransferUrlData(Long id, Long categoryId, String url, String title, String icon,
                          long timestamp)
   {
      this.id = id;
      this.categoryId = categoryId;
      this.url = url;
      this.title = title;
      this.icon = icon;
      this.timestamp = timestamp;
   }

   /**
    * Fields keep Java defaults: null for ids and strings, 0 for timestamp.
    */
   public TransferUrlData()
   {
   }
}
