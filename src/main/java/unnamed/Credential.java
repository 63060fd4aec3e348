package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC$CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC$GPBCException;

import java.io.UnsupportedEncodingException;

/**
 * token (field 1) must be non-empty to read, write or size. signature (field 2) is optional when
 * writing.
 */
public class Credential implements  Message2
{

	public String token;
	public FieldValue signature;

	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBC$GPBCException
	{
		if (checkInitialized == true && input == null)
			return false;

		try {
			boolean end = false;
			while (!end) {
				int tag = input.readTag();
				switch (CodedInputStream.getTagFieldNumber(tag)) {
				case 0:
					if (tag == 0) end = true;
					break;
				case 1:
					this.token = input.readString();
					break;
				case 2:
					// A repeated field 2 replaces the earlier value.
					this.signature = input.readFieldValue();
					break;
				default:
					input.skipField(tag);
					break;
				}
			}

			// The check runs after the loop, so token may appear anywhere in the stream.
			if (TextUtils.isEmpty(this.token)) {
				throw GPBC$GPBCException.invalidMember();
			}

			return true;
		} catch (Exception e) {
			if (!checkInitialized) throw GPBC$GPBCException.invalidMember();
		}
		return false;
	}

	@Override
	public boolean writeTo(GPBC$CodedOutputStream output) {
		try {
			if (TextUtils.isEmpty(token)) {
				throw GPBC$GPBCException.invalidMember();
			}
			output.writeString(1, token);

			// A null signature is left out of the output.
			if (signature != null)
				output.writeFieldValue(2, signature);

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() throws GPBC$GPBCException, UnsupportedEncodingException {
		if (TextUtils.isEmpty(token)) {
			throw GPBC$GPBCException.invalidMember();
		}

		int size = 0;

		size += GPBC$CodedOutputStream.computeStringSize(1, token);
		size += GPBC$CodedOutputStream.computeFieldValueSize(2, signature);

		return size;
	}
}
