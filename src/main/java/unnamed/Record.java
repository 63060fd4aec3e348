/*
 * Holds five optional string fields, numbered 1 to 5, with decode, encode and size methods that
 * all use the same numbering. Nothing is required: mergeFrom accepts a message with none of the
 * fields, and writeTo and computeSize leave out null ones. An empty Record therefore encodes to
 * zero bytes.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

public class Record implements Message2
{

	public String name;

	public String value;

	public String type;

	public String source;

	public String extra;

	@Override
	public boolean mergeFrom(CodedInputStream input,
			boolean checkInitialized)
		throws GPBCException
	{
		if (checkInitialized == true && input == null)
			return false;

		try {
			boolean end = false;
			while (!end) {
				int tag = input.readTag();
				switch (CodedInputStream.getTagFieldNumber(tag)) {
				case 0:
					if (tag == 0)
						end = true;
					break;
				case 1:
					// A field whose number repeats keeps the last value read. Fields absent from
					// the message keep their prior values, because nothing is reset before the
					// loop.
					this.name = input.readString();
					break;
				case 2:
					this.value = input.readString();
					break;
				case 3:
					this.type = input.readString();
					break;
				case 4:
					this.source = input.readString();
					break;
				case 5:
					this.extra = input.readString();
					break;
				default:
					input.skipField(tag);
					break;
				}
			}

			return true;
		} catch (Exception e) {
			if (!checkInitialized)
				throw GPBCException.invalidMember();
		}

		return false;
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		try {
			if (name != null) {
				output.writeString(1, name);
			}

			if (value != null)
				output.writeString(2, value);

			if (type != null)
				output.writeString(3, type);

			if (source != null)
				output.writeString(4, source);

			if (extra != null)
				output.writeString(5, extra);
		} catch (Exception e) {
			// Any write error becomes a false return instead of an exception.
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() throws UnsupportedEncodingException  {
		int size = 0;

		if (name != null)
			size += CodedOutputStream.computeStringSize(1, name);

		if (value != null)
			size += CodedOutputStream.computeStringSize(2, value);

		if (type != null)
			size += CodedOutputStream.computeStringSize(3, type);

		if (source != null)
			size += CodedOutputStream.computeStringSize(4, source);

		if (extra != null)
			size += CodedOutputStream.computeStringSize(5, extra);

		return size;
	}
}
