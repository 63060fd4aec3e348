/*
 * Wraps a native cache database that is reached through NativeBridge by an integer handle, which
 * is nonzero while open. load() opens the file at path under the file lock; if that fails, it
 * installs a copy through ChunkLookup and opens once more. The static refresh() drives this, and
 * when loading fails it writes an empty snapshot through checkLocked instead. Once the store is
 * open, the getters and putters convert GPBC messages (Bundle2 records, a NameList index, named
 * CountEntry values) to and from bytes passed through the handle, and id lists come back as
 * semicolon-separated UTF-8 text. Each method first checks that the library is loaded and the
 * handle is open, and returns null, 0 or does nothing otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CacheDbStore
{

  /**
   * Every locked native step of this class gets its lock through getLocker(), which returns this
   * field unless a subclass overrides it.
   */
  private final FileLocker locker = new FileLocker("o_c_m_db1.locker");

  protected final Context context;
  private final String cloudName;
  private final String path;
  /**
   * Native handle set by open(); 0 means not open, which is what isOpen() tests.
   */
  private int cacheHandle = 0;

  public CacheDbStore(Context mContext, String name, String cacheFilePath)
  {
    NativeBridge.tryLoadNativeLib(mContext);
    this.context = mContext;
    this.cloudName = name;
    // Without an explicit path the database sits in the app's files directory under the cloud
    // name; for example, name "x" gives <filesDir>/x.
    this.path = cacheFilePath != null ? cacheFilePath : (this.context.getFilesDir().getAbsolutePath() + File.separator + name);
  }

  /**
   * Encodes an empty CacheSnapshot, whose index is an empty NameList, and stores it for cacheName
   * through the native layer while holding the lock. It returns the native result, or false when
   * encoding fails or the lock is not obtained.
   */
  private static synchronized boolean checkLocked(Context mContext, String cacheName, FileLocker fileLocker, int timeout)
  {
      boolean result = false;
      byte[] cacheBytes;
      try {
        // an empty snapshot carrying only an empty index
        CacheSnapshot cacheSnapshot = new CacheSnapshot();
        cacheSnapshot.index = new NameList();
        cacheBytes = GPBC.toByteArrayOfSize(cacheSnapshot, cacheSnapshot.computeSize());
      } catch (Exception e) {
        return result;
      }
      try {
        // A failed tryLock within the timeout is turned into an exception, so the swallowed catch
        // returns false while finally still runs unlock().
        if (!fileLocker.tryLock(mContext, false, timeout)) {
          throw new RuntimeException();
        }
        result = NativeBridge.storeNativeBytes(cacheName, cacheBytes);
      } catch (Exception e) {
      } finally {
        if (fileLocker != null) {
          fileLocker.unlock();
        }
      }
      return result;
  }

  /**
   * Returns true when an existing file at fileName loads, or when an empty snapshot is written in
   * its place. If flagSet is given, slot 0 is set to false on entry, to true when the
   * empty-snapshot path is taken, or to isFlagSet() of the loaded store. Any store created here is
   * closed in finally, and the method is synchronized on the class.
   */
  public static synchronized boolean refresh(Context mContext, String cacheName, String fileName, boolean[] flagSet)
  {
    boolean refreshedValue = false;
    NativeBridge.tryLoadNativeLib(mContext);
    CacheDbStore dbStore = null;
    try {
      if (flagSet != null) {
        flagSet[0] = false;
      }
      if (!NativeBridge.isNativeLibLoaded()) {
        return refreshedValue;
      }
      File cacheFile = new File(fileName);
      dbStore = new CacheDbStore(mContext, cacheName, fileName);
      // A missing file counts as a failed load, so load(), which may install a copy, runs only
      // when the file already exists.
      boolean decision = cacheFile.exists() ? dbStore.load() : false;
      if (!decision) {
        if (flagSet != null) {
          flagSet[0] = true;
        }
        refreshedValue = checkLocked(mContext, fileName, dbStore.getLocker(), dbStore.getTimeout());
      } else {
        if (flagSet != null) {
          flagSet[0] = dbStore.isFlagSet();
        }
        refreshedValue = decision;
      }
    } catch (Exception e) {
    } finally {
      if (dbStore != null) {
        dbStore.close();
      }
    }
    return refreshedValue;
  }

  /**
   * Installs the named file to remoteName through ChunkLookup under the given lock and timeout,
   * returning whether that succeeded.
   */
  private static boolean syncLocked(Context mContext, String name, String remoteName, FileLocker fileLocker, int timeout)
  {
    return ChunkLookup.installFile(mContext, name, remoteName, fileLocker, false, timeout);
  }

  /**
   * Passes the handle and path to NativeBridge.storeNativeString while holding the lock and
   * returns its result; any failure, including a lock timeout, yields false.
   */
  private static boolean queryLocked(int cacheHandle, String cachePath, FileLocker fileLocker, Context mContext, int timeout)
  {
    boolean isUpdated = false;
    try 
    {
      if (!fileLocker.tryLock(mContext, false, timeout)) {
        throw new RuntimeException();
      }
      isUpdated = NativeBridge.storeNativeString(cacheHandle, cachePath);
    } catch (Exception e) {
    } finally {
      if (fileLocker != null) {
        fileLocker.unlock();
      }
    }
    return isUpdated;
  }

  /**
   * open() uses the returned int as the native handle for remoteName; any failure yields 0, which
   * means not open.
   */
  private static int countLocked(String remoteName, FileLocker fileLocker, Context mContext, int timeout)
  {
    int count = 0;
    try {
      if (!fileLocker.tryLock(mContext, false, timeout)) {
        throw new RuntimeException();
      }
      count = NativeBridge.getNativeId(remoteName);
    } catch (Exception e) {
    } finally {
      if (fileLocker != null) {
        fileLocker.unlock();
      }
    }
    return count;
  }

  public boolean isOpen()
  {
    return cacheHandle != 0;
  }

  public boolean isFlagSet()
  {
    return NativeBridge.isNativeLibLoaded() && isOpen() ? NativeBridge.hasNativeEntry(this.cacheHandle) : false;
  }

  /**
   * Opens the database; if that fails, installs the copy to path through syncLocked and tries
   * open() once more. Returns false when the library is missing or either step fails.
   */
  public boolean load()
  {
    boolean isLoaded = false;
    if (!NativeBridge.isNativeLibLoaded()) {
      return false;
    }
    long now = System.currentTimeMillis();
    isLoaded = open();
    if (!isLoaded) {
      isLoaded = syncLocked(this.context, this.cloudName, this.path, getLocker(), getTimeout());
      if (!isLoaded) {
        return false;
      }
      isLoaded = open();
      if (!isLoaded) {
        return false;
      }
    }
    return isLoaded;
  }

  /**
   * Runs queryLocked on the open handle; only on success does it call commit() and then save the
   * native update count to preferences.
   */
  public boolean update()
  {
    boolean isUpdated = false;
    long now = System.currentTimeMillis();
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen())) {
      return false;
    }
    isUpdated = queryLocked(this.cacheHandle, this.path, getLocker(), this.context, getTimeout());
    if (isUpdated) {
      commit();
      saveUpdateCount(context, getUpdateCount());
    }
    return isUpdated;
  }

  public void start()
  {
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen())) return;
    NativeBridge.releaseNativeEntry(this.cacheHandle);
  }

  public void commit()
  {
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen())) return;
    NativeBridge.resetNativeEntry(this.cacheHandle);
  }

  /**
   * Unlike the other methods it checks only the handle, not isNativeLibLoaded().
   */
  public void close()
  {
    if (this.cacheHandle == 0) return;
    NativeBridge.setNativeInt(this.cacheHandle);
  }

  /**
   * The block length must be a multiple of 16: 32 bytes passes as two units, while 20 bytes
   * returns null. A native reply of "3;17" becomes [3, 17]. Any non-numeric token, including the
   * single empty token produced by an empty reply, makes the whole result null.
   */
  public List parseIdList(byte[] blockBytes)
  {
    List idList = null;
    byte[] responseBytes = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()) || (blockBytes == null) || (blockBytes.length % 16 != 0))
      return null;
    responseBytes = NativeBridge.fetchNativeBytes(this.cacheHandle, blockBytes);
    if (responseBytes == null)
      return null;
    try {
      idList = new LinkedList();
      String responseString = new String(responseBytes, "UTF-8");
      String[] tokens = responseString.split(";");
      for (String token : tokens) {
        idList.add(Integer.valueOf(Integer.parseInt(token)));
      }
      return idList;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Same reply format as parseIdList, but looked up by name; a null or empty name returns null
   * without a native call.
   */
  public List queryIds(String cacheName)
  {
    List idList = null;
    byte[] responseBytes = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()) || (TextUtils.isEmpty(cacheName)))
      return null;
    responseBytes = NativeBridge.fetchNativeBytesByName(this.cacheHandle, cacheName);
    if (responseBytes == null)
      return null;
    try {
        String responseString = new String(responseBytes, "UTF-8");
        String[] tokens = responseString.split(";");
        idList = new LinkedList();
        for (String token : tokens) {
          idList.add(Integer.valueOf(Integer.parseInt(token)));
        }
        return idList;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * The first id stored under this path name, or -1 when there is none.
   */
  public int findId(String path)
  {
    List ids = queryIds(path);
    return (ids == null || ids.isEmpty()) ? -1 : ((Integer) ids.get(0)).intValue();
  }

  /**
   * Same semicolon format as the other id readers; a parse failure resets idList to null in the
   * catch.
   */
  public List listIds()
  {
    List idList = null;
    byte[] responseBytes = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()))
      return null;
    responseBytes = NativeBridge.fetchNativeBlock(this.cacheHandle);
    if (responseBytes == null)
      return null;
    try { 
      idList = new LinkedList();
      String s = new String(responseBytes, "UTF-8");
      String[] tokens = s.split(";");
      for (String token : tokens) {
        idList.add(Integer.valueOf(Integer.parseInt(token)));
      } 
    } catch (Exception e) {
      idList = null;
    }
    return idList;
  }

  /**
   * Decodes the native bytes at index into a Bundle2; returns null when nothing is stored there or
   * when the merge reports failure.
   */
  public Bundle2 getRecord(int index)
  {
    Bundle2 r = null;
    byte[] entry = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()))
      return null;
    entry = NativeBridge.fetchNativeRange(this.cacheHandle, index);
    if (entry == null)
      return null;
    Bundle2 r2 = new Bundle2();
    if (GPBC.mergeFrom(r2, entry, 0, entry.length))
      r = r2;
    return r;
  }

  /**
   * Returns the names of the decoded NameList, or null when it is absent or fails to decode.
   */
  public List getIndex()
  {
    List idx = null;
    byte[] d = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()))
      return null;
    d = NativeBridge.fetchNativeData(this.cacheHandle);
    if (d == null)
      return null;
    NameList nl = new NameList();
    if (GPBC.mergeFrom(nl, d, 0, d.length))
      idx = nl.names;
    return idx;
  }

  /**
   * Returns 0 when the store is not open, the entry is absent or it fails to decode. An entry that
   * decodes without field 1 returns -1, because CountEntry starts at -1.
   */
  public int getCount(String name)
  {
    int c = 0;
    byte[] d = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()))
      return 0;
    d = NativeBridge.fetchNativeNamedBlock(this.cacheHandle, name);
    if (d == null)
      return 0;
    CountEntry ca = new CountEntry();
    if (GPBC.mergeFrom(ca, d, 0, d.length))
      c = ca.count;
    return c;
  }

  /**
   * Class-level synchronization makes concurrent stores write this preference one at a time.
   */
  private static synchronized void saveUpdateCount(Context context, long updateCount)
  {
    PrefsManager.getInstance().putLong(context, "cachedbfile_pref_cloudquery_updatecount", updateCount);
  }

  /**
   * 0 when the library is missing or the store is not open.
   */
  public long getUpdateCount()
  {
    return NativeBridge.isNativeLibLoaded() && isOpen() ? NativeBridge.getNativeLong(this.cacheHandle) : 0L;
  }

  public void reset()
  {
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen())) return;
    NativeBridge.clearNativeEntry(this.cacheHandle);
  }

  /**
   * A null entry still reaches writeNativeRange with null bytes; an encoding exception skips the
   * write.
   */
  public void putRecord(int index, Bundle2 entry)
  {
    byte[] b = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()))
      return;
    try {
      if (entry != null)
        b = GPBC.toByteArrayOfSize(entry, entry.computeSize());
    } catch (Exception e) {
      return;
    }
    NativeBridge.writeNativeRange(this.cacheHandle, index, b);
  }

  public long getTimestamp()
  {
    return NativeBridge.isNativeLibLoaded() && isOpen() ? NativeBridge.triggerNativeLong(this.cacheHandle) : 0L;
  }

  public void putIndex(NameList idx)
  {
    byte[] b = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()) || (idx == null))
      return;
    try {
      b = GPBC.toByteArrayOfSize(idx, idx.computeSize());
      NativeBridge.writeNativeBytes(this.cacheHandle, b);
    } catch (Exception e) {
    }
  }

  /**
   * A CountEntry whose count is -1 encodes to zero bytes, so an empty value is stored under
   * cacheName.
   */
  public void putCount(String cacheName, CountEntry countEntry)
  {
    byte[] b = null;
    if ((!NativeBridge.isNativeLibLoaded()) || (!isOpen()) || (countEntry == null))
      return;
    try {
      b = GPBC.toByteArrayOfSize(countEntry, countEntry.computeSize());
      NativeBridge.writeNativeNamed(this.cacheHandle, cacheName, b);
    } catch (Exception e) {
    }
  }

  /**
   * For example, a 48-byte block matches the first listed id whose record has exactly 3 items;
   * returns null when no record matches.
   */
  public Integer findMatchingId(byte[] blockBytes)
  {
    List idList = parseIdList(blockBytes);
    if (idList != null) {
      for (Object id : idList) {
        Integer i = (Integer) id;
        // a record matches when its items cover exactly the given block bytes
        Bundle2 record = getRecord(i.intValue());
        if (record == null || record.items.size() * 16 != blockBytes.length)
          continue;
        return i;
      }
    }
    return null;
  }

  /**
   * Overwrites cacheHandle with whatever countLocked returns, so a failed open leaves it at 0.
   */
  private boolean open()
  {
      this.cacheHandle = countLocked(this.path, getLocker(), this.context, getTimeout());
      return this.cacheHandle != 0 ? true : false;
  }

  protected FileLocker getLocker()
  {
    return this.locker;
  }

  /**
   * Timeout passed to every tryLock made by this class.
   */
  private int getTimeout()
  {
    return 60000;
  }
}
