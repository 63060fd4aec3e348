/*
 * Holds label, path and thumbnail strings, plus a reference to their VideoSourceCache owner.
 */
package unnamed;

class FileEntry2
{
  public String label;
  public String path;
  public String thumbnail;
  final VideoSourceCache owner;
  
  FileEntry2(VideoSourceCache paramVideoSourceCache)
  {
    this.owner = paramVideoSourceCache;
  }
}
