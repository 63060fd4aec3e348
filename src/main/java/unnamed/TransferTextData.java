/*
 * Row for a received text snippet: nullable id and category id, the text and a timestamp, with
 * plain accessors. The full constructor sets every column; the empty one leaves the ids and text
 * null and the timestamp 0.
 */
package unnamed;

public class TransferTextData
{
   private Long id;
   private Long categoryId;
   private String text;
   private long timestamp;

   public long getTimestamp()
   {
      return timestamp;
   }

   public void setTimestamp(long timestamp)
   {
      this.timestamp = timestamp;
   }

   public String getText()
   {
      return text;
   }

   public void setText(String text)
   {
      this.text = text;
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

   public TransferTextData(Long id, Long categoryId, String text, long timestamp)
   {
      this.id = id;
      this.categoryId = categoryId;
      this.text = text;
      this.timestamp = timestamp;
   }

   public TransferTextData()
   {
   }
}
