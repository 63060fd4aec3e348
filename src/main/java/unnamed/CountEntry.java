/*
 * A GPBC message with one zigzag-encoded int in field 1, where -1 means unset: reset sets it, and
 * both writeTo and computeSize leave it out.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

public class CountEntry
  implements Message2
{
  public int count;

  public CountEntry()
  {
    reset();
  }

  public void reset()
  {
    this.count = -1;
  }

  /**
   * Does not call reset, so a stream without field 1 keeps the current count. Strict mode returns
   * false on null input or a decode error; non-strict mode throws GPBCException, and with null
   * input it fails at readTag.
   */
  @Override
  public boolean readFrom(CodedInputStream input, boolean isStrict)
    throws GPBCException
  {
    boolean result = true;
    if ((!isStrict) || (input != null))
    {
      boolean done = false;
      while (!done)
      {
        try
        {
          int tag = input.readTag();
          switch (CodedInputStream.getTagFieldNumber(tag))
          {
          case 0:
            if (tag == 0)
              done = true;
            break;
          case 1:
            this.count = input.readSInt32();
            break;
          default:
            input.skipField(tag);
            break;
          }
        }
        catch (Exception ex)
        {
          if (!isStrict)
            throw GPBCException.invalidMember();
          return false;
        }
      }
      return result;
    }
    return false;
  }

  @Override
  public boolean writeTo(CodedOutputStream output)
  {
    boolean result = true;
    try
    {
      if (this.count != -1)
        output.writeSInt32(1, this.count);
    }
    catch (Exception ex)
    {
      result = false;
    }
    return result;
  }

  /**
   * For example, count 5 zigzags to 10, giving one tag byte plus one varint byte, so 2 in all.
   */
  @Override
  public int computeSize()
  {
    int size = 0;
    if (this.count != -1)
      size = 0 + CodedOutputStream.computeInt32Size(1, CodedOutputStream.encodeZigZag32(this.count));
    return size;
  }
}
