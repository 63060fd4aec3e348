/*
 * A GPBC message holding a list of Bundle2 entries (field 1), an optional NameList index (field
 * 2), a map from name to CountEntry (field 3) and a timestamp (field 1000). Each count travels
 * inside a Credential whose token is the key and whose signature holds the encoded CountEntry;
 * readFrom turns the token back into a key through ChunkLookup.decodeKey with extraMap.
 * computeSize walks the same fields in the same order as writeTo.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CacheSnapshot
  implements Message2
{
  /**
   * Given to every Bundle2 read from field 1; extraMap is also passed to decodeKey for count keys.
   */
  private Map keyMap = null;
  private Map extraMap = null;
  public List entries;
  public Map counts;
  public Long timestamp;
  public NameList index;

  public CacheSnapshot()
  {
    reset();
  }

  /**
   * readFrom calls this first, so decoding replaces earlier content instead of adding to it. index
   * returns to null so that it is written only when a field 2 was read.
   */
  public void reset()
  {
    this.entries = new ArrayList();
    this.counts = new HashMap();
    this.timestamp = Long.valueOf(0L);
    this.index = null;
  }

  @Override
  public boolean readFrom(CodedInputStream input, boolean isStrict)
    throws GPBCException
  {
    boolean result = true;
    // In strict mode a null stream returns false. In non-strict mode a null stream reaches
    // readTag, and the resulting exception is rethrown as GPBCException.
    if ((isStrict) && (input == null))
    {
      result = false;
    }
    else
    {
      try
      {
        reset();
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (CodedInputStream.getTagFieldNumber(tag))
          {
          // A tag of 0 ends the loop; a nonzero tag with field number 0 is ignored and reading
          // continues.
          case 0:
            if (tag == 0)
              done = true;
            break;
          case 1:
          {
            Bundle2 entry = new Bundle2();
            entry.setTypeMap(this.keyMap);
            entry.setStringMap(this.extraMap);
            input.readMessage(entry);
            this.entries.add(entry);
            break;
          }
          case 2:
            this.index = new NameList();
            input.readMessage(this.index);
            break;
          case 3:
          {
            // each count is stored as an encoded message inside a keyed entry
            Credential credential = new Credential();
            input.readMessage(credential);
            // A credential without a signature, or one whose bytes fail to merge, adds no count.
            if (credential.signature != null)
            {
              CountEntry count = new CountEntry();
              if (GPBC.mergeFrom(count, credential.signature.getBytes(), 0, credential.signature.getLength()))
                this.counts.put(ChunkLookup.decodeKey(credential.token, this.extraMap), count);
            }
            break;
          }
          case 1000:
            this.timestamp = input.readInt64();
            break;
          default:
            input.skipField(tag);
            break;
          }
        }
      }
      catch (Exception ex)
      {
        // Non-strict callers get an exception; strict callers get false.
        if (!isStrict)
          throw GPBCException.invalidMember();
        result = false;
      }
    }
    return result;
  }

  @Override
  public boolean writeTo(CodedOutputStream output)
  {
    // Returns true only when every write completes; null entries and null count values are
    // skipped.
    boolean result = false;
    try
    {
      if (this.entries != null)
      {
        for (Bundle2 entry : (List<Bundle2>) this.entries)
        {
          if (entry != null)
            output.writeMessage(1, entry);
        }
      }
      if (this.index != null)
        output.writeMessage(2, this.index);
      if (this.counts != null)
      {
        for (Map.Entry entry2 : (Set<Map.Entry>) this.counts.entrySet())
        {
          if (entry2.getValue() != null)
          {
            // A count that encodes to null is left out of the output.
            byte[] b = GPBC.toByteArray((Message2) entry2.getValue());
            if (b != null)
            {
              Credential ci = new Credential();
              ci.token = (String) entry2.getKey();
              ci.signature = new FieldValue(b);
              output.writeMessage(3, ci);
            }
          }
        }
      }
      if (this.timestamp != null)
        output.writeInt64(1000, this.timestamp.longValue());
      result = true;
    }
    catch (Exception ex)
    {
    }
    return result;
  }

  @Override
  public int computeSize()
    throws GPBCException, UnsupportedEncodingException
  {
    int r = 0;
    if (this.entries != null)
    {
      for (Bundle2 j : (List<Bundle2>) this.entries)
      {
        r = j != null ? CodedOutputStream.computeMessageSize(1, j) + r : r;
      }
    }
    if (this.index != null)
      r += CodedOutputStream.computeMessageSize(2, this.index);
    if (this.counts != null)
    {
      for (Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet())
      {
        if (entry.getValue() != null)
        {
          // Each count is encoded to bytes here too, because the Credential's size depends on the
          // encoded length.
          byte[] b = GPBC.toByteArrayWithCapacity((Message2) entry.getValue(), 256);
          if (b != null)
          {
            Credential ci = new Credential();
            ci.token = (String) entry.getKey();
            ci.signature = new FieldValue(b);
            r += CodedOutputStream.computeMessageSize(3, ci);
          }
        }
      }
    }
    return this.timestamp != null ? r + CodedOutputStream.computeInt64Size(1000, this.timestamp.longValue()) : r;
  }
}
