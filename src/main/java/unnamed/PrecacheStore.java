/*
 * Keeps one RecordBatch in a signed file: save() stamps the current time and writes it, and load()
 * rereads and decodes it. getCachedBytes() returns the encoded batch only when it is at most
 * 259200000 ms (three days) old and not dated in the future.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;

public class PrecacheStore extends SignedFileStore
{
  protected final Context context;
  private final FileLocker locker3 = new FileLocker("o_c_pre.locker");
  protected RecordBatch data = null;

  public PrecacheStore(Context mContext, String path)
  {
    this.context = mContext;
    setFileName(path);
  }

  public void setData(RecordBatch bundle)
  {
    this.data = bundle;
  }

  public byte[] getCachedBytes()
  {
    byte[] bytes = null;
    if (load())
    {
      // load() replaces data, so a batch given to setData but not saved is discarded here.
      long diff = System.currentTimeMillis() - this.data.timestamp;
      if ((diff <= 259200000L) && (diff >= 0L))
        bytes = this.data.toByteArray();
    }
    return bytes;
  }

  public boolean save()
  {
    byte[] data = null;
    if (this.data != null)
    {
      this.data.timestamp = System.currentTimeMillis();
      data = GPBC.toByteArray(this.data);
    }
    // A null batch passes null to writePayload.
    return super.writePayload(data);
  }

  /**
   * Leaves data null when nothing is read or the merge fails.
   */
  protected boolean load()
  {
    byte[] data = null;
    this.data = null;
    data = super.readPayload();
    if (data != null)
    {
      this.data = new RecordBatch();
      if (!GPBC.mergeFrom(this.data, data, 0, data.length))
        this.data = null;
    }
    return this.data != null;
  }

  @Override
  protected FileLocker getLocker()
  {
    return this.locker3;
  }

  @Override
  protected int getLockTimeout()
  {
    return 30000;
  }
}
