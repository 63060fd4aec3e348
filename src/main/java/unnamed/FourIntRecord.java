/*
 * A GPBC message with four int32 fields numbered 1 to 4 for valueOne to valueFour, each using -1
 * as unset. reset sets all four to -1, and writeTo and computeSize skip any field equal to -1, so
 * a stored -1 reads back as absent. readFrom follows the same strict and non-strict rules as
 * CountEntry.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

public class FourIntRecord
  implements Message2
{
  public int valueFour;
  public int valueOne;
  public int valueThree;
  public int valueTwo;

  public FourIntRecord()
  {
    reset();
  }

  public void reset()
  {
    this.valueOne = -1;
    this.valueTwo = -1;
    this.valueThree = -1;
    this.valueFour = -1;
  }

  /**
   * Does not reset first, so fields missing from the stream keep their current values. Strict mode
   * returns false on null input or an error; non-strict mode throws GPBCException.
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
            this.valueOne = input.readInt32();
            break;
          case 2:
            this.valueTwo = input.readInt32();
            break;
          case 3:
            this.valueThree = input.readInt32();
            break;
          case 4:
            this.valueFour = input.readInt32();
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

  /**
   * Returns false if any write throws, after the fields written so far are already in the output.
   */
  @Override
  public boolean writeTo(CodedOutputStream output)
  {
    boolean result = true;
    try
    {
      if (this.valueOne != -1)
        output.writeInt32(1, this.valueOne);
      if (this.valueTwo != -1)
        output.writeInt32(2, this.valueTwo);
      if (this.valueThree != -1)
        output.writeInt32(3, this.valueThree);
      if (this.valueFour != -1)
        output.writeInt32(4, this.valueFour);
    }
    catch (Exception ex)
    {
      result = false;
    }
    return result;
  }

  /**
   * For example, valueOne = 1 with the rest unset gives one tag byte plus one value byte, so 2.
   */
  @Override
  public int computeSize()
  {
    int size = 0;
    if (this.valueOne != -1)
      size = 0 + CodedOutputStream.computeInt32Size(1, this.valueOne);
    if (this.valueTwo != -1)
      size += CodedOutputStream.computeInt32Size(2, this.valueTwo);
    if (this.valueThree != -1)
      size += CodedOutputStream.computeInt32Size(3, this.valueThree);
    if (this.valueFour != -1)
      size += CodedOutputStream.computeInt32Size(4, this.valueFour);
    return size;
  }
}
