/*
 * Loads a signed text file of tagged paths into two sorted, lowercased sets: lines look like
 * "1;path" or "2;path", and blank and # lines are skipped. The file is installed through
 * ChunkLookup when it is missing or older than the bundled version. collectPaths lists the
 * subdirectories under each given root, walks each tag-one path back up to its root collecting
 * sibling directories, and removes everything in the tag-two set. That walk also adds every
 * visited path to the tag-two set. Locking uses AssetOpener's shared locker with a 30000 timeout.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class PathListCache extends SignedFileStore
{
  private static String name;
  protected final Context context;
  private final FileLocker locker2 = new FileLocker("o_c_p_l.locker");
  protected TreeSet tagOnePaths = new TreeSet();
  protected TreeSet tagTwoPaths = new TreeSet();

  public PathListCache(Context mContext, String cacheName, String cachePath)
  {
    this.context = mContext;
    name = cacheName;
    setFileName(cachePath == null ? this.context.getFilesDir().getAbsolutePath() + File.separator + cacheName : cachePath);
  }

  public TreeSet getTagOnePaths()
  {
    return this.tagOnePaths;
  }

  public TreeSet getTagTwoPaths()
  {
    return this.tagTwoPaths;
  }

  /**
   * Makes sure the list file and its ".timestamp" companion exist, installing each one that is
   * missing. It reinstalls both when the installed version of the list is below the bundled one.
   * Returns false only when one of these steps throws.
   */
  public boolean checkTimestamp()
  {
    String listName = name;
    String timestampName = name + ".timestamp";
    File listFile = new File(this.fileName);
    File timestampFile;
    try
    {
      if (!listFile.exists())
      {
        ChunkLookup.installFile(this.context, name, this.fileName, getLocker(), false, getLockTimeout());
      }
      timestampFile = new File(this.context.getFilesDir(), timestampName);
      if (!timestampFile.exists())
      {
        ChunkLookup.installFile(this.context, timestampName, timestampFile.getAbsolutePath(), getLocker(), false, getLockTimeout());
      }
    }
    catch (Throwable e)
    {
      return false;
    }
    // replace both files when the installed copy is older
    if (ChunkLookup.getInstalledVersion(this.context, listName, getLocker(), false, getLockTimeout()) < ChunkLookup.getBundledVersion(this.context, listName))
    {
      try
      {
        ChunkLookup.removeFile(this.context, listFile, getLocker(), false, getLockTimeout());
        ChunkLookup.removeFile(this.context, timestampFile, getLocker(), false, getLockTimeout());
        ChunkLookup.installFile(this.context, listName, this.fileName, getLocker(), false, getLockTimeout());
        ChunkLookup.installFile(this.context, timestampName, timestampFile.getAbsolutePath(), getLocker(), false, getLockTimeout());
      }
      catch (Throwable e)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads the payload; if there is none, installs the file once and rereads it, deleting the file
   * when the install fails. A line that is not exactly two ;-separated parts returns false and
   * leaves the sets partly filled; tags other than 1 and 2 are ignored.
   */
  public boolean loadPathList()
  {
    boolean loaded = false;
    try
    {
      this.tagOnePaths.clear();
      this.tagTwoPaths.clear();
      byte[] payload = super.readPayload();
      if (payload == null)
      {
        if (!ChunkLookup.installFile(this.context, name, this.fileName, getLocker(), false, getLockTimeout()))
        {
          new File(this.fileName).delete();
          return loaded;
        }
        payload = super.readPayload();
        if (payload == null)
          return loaded;
      }
      String text = new String(payload, "UTF-8");
      String normalized = text.replace("\r\n", "\n");
      String[] lines = normalized.split("\\n");
      if (lines != null)
      {
        for (String line : lines)
        {
          String trimmed = line.trim();
          if ((trimmed.length() == 0) || trimmed.startsWith("#"))
            continue;
          String[] parts = trimmed.split(";");
          if ((parts == null) || (parts.length != 2) || (parts[0] == null) || (parts[1] == null))
            return loaded;
          // Only the path part is lowercased, with Locale.US for fixed case rules, to match the
          // lowercased names from listSubdirs.
          parts[1] = parts[1].toLowerCase(Locale.US);
          if ("1".equals(parts[0]))
          {
            this.tagOnePaths.add(parts[1]);
          }
          else if ("2".equals(parts[0]))
          {
            this.tagTwoPaths.add(parts[1]);
          }
        }
        loaded = true;
      }
    }
    catch (Exception e)
    {
    }
    return loaded;
  }

  @Override
  protected FileLocker getLocker()
  {
    return AssetOpener.getSharedLocker();
  }

  @Override
  protected int getLockTimeout()
  {
    return 30000;
  }

  /**
   * Returns an empty set for a null or empty pathList or on any throwable. Returns null when the
   * list fails to load or has no tag-one paths; in the second case the file is also deleted.
   */
  public TreeSet collectPaths(List pathList)
  {
    TreeSet result = null;
    TreeSet found = new TreeSet();
    try
    {
      if ((pathList != null) && (pathList.size() != 0))
      {
        if (loadPathList())
        {
          if (this.tagOnePaths.size() == 0)
          {
            new File(this.fileName).delete();
          }
          else
          {
            for (String rootPath : (List<String>) pathList)
            {
              // Adding one also strips the separator, so "/r/a" under root "/r" becomes "a".
              int prefixLength = rootPath.length() + 1;
              for (String subdir : listSubdirs(rootPath))
              {
                found.add(subdir.substring(prefixLength));
              }
            }
            for (String listPath : (List<String>) pathList)
            {
              int length = listPath.length() + 1;
              Iterator innerIt = this.tagOnePaths.iterator();
              while (innerIt.hasNext())
              {
                int i;
                // walk from the tagged path up to the root path
                for (String current = listPath + File.separator + (String) innerIt.next(); !current.equals(listPath); current = current.substring(0, i))
                {
                  for (String subdir : listSubdirs(current))
                  {
                    String relative = subdir.substring(length);
                    if (!TextUtils.isEmpty(relative))
                      found.add(relative);
                  }
                  String relativeCurrent = current.substring(length);
                  if (!TextUtils.isEmpty(relativeCurrent))
                    this.tagTwoPaths.add(relativeCurrent);
                  i = current.lastIndexOf(File.separator);
                  if (i < 0)
                    break;
                }
              }
            }
            // Removes every visited path and every line tagged 2 from the result.
            for (String excluded : (TreeSet<String>) this.tagTwoPaths)
            {
              found.remove(excluded);
            }
            result = found;
          }
        }
      }
      else
      {
        result = found;
      }
    }
    catch (Throwable e)
    {
      result = new TreeSet();
    }
    return result;
  }

  /**
   * Returns lowercased full paths of the directories directly under dirPath, using FileInfoCache
   * with the 20000 argument; the list is empty when FileInfoCache returns nothing.
   */
  private List<String> listSubdirs(String dirPath)
  {
    LinkedList subdirs = new LinkedList();
    List fileInfos = FileInfoCache.readFileInfos(dirPath, 20000);
    if (fileInfos != null)
    {
      Iterator iterator = fileInfos.iterator();
      while (iterator.hasNext())
      {
        JniFileInfo info = (JniFileInfo)iterator.next();
        if (info.isDirectory())
        {
          String str = dirPath + File.separator + info.mName;
          if (!TextUtils.isEmpty(str))
            subdirs.add(str.toLowerCase(Locale.US));
        }
      }
    }
    return subdirs;
  }
}
