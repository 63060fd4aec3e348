/*
 * Plain holder of one video's metadata: path, name, mime type, album, bucket id, size, date and
 * duration.
 */
package unnamed;

public class VideoInfoRecord
{
  public long bucketId;
  public String album;
  public String mimeType;
  public String path;
  public long dateAdded;
  public long size;
  public String name;
  public int type;
  public long duration;
}
