/*
 * Decodes a one-field version header. Field 1 is required, and a message without it fails to
 * parse.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

public class Header implements Message2
{

	public Integer version;

	public Header() {
		// This default stays in place until a successful parse overwrites it.
		this.version = 3;
	}

	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBCException
	{
		if (checkInitialized == true && input == null)
			return false;

		try {
			// The value is read into a local rather than the field, so a message lacking field 1
			// fails and leaves the constructor's default of 3 untouched.
			Integer v = null;

			boolean end = false;
			while (!end) {
				int tag = input.readTag();
				switch (CodedInputStream.getTagFieldNumber(tag)) {
				case 0:
					if (tag == 0) end = true;
					break;
				case 1:
					v = input.readInt32();
					break;
				default:
					input.skipField(tag);
					break;
				}
			}

			if (v == null)
				throw GPBCException.invalidMember();
			this.version = v;

			return true;
		} catch (Exception e) {
			if (!checkInitialized) throw GPBCException.invalidMember();
		}
		return false;
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		return false;
	}

	@Override
	public int computeSize() throws GPBCException {
		throw GPBCException.notImplementMethod();
	}
}
