/*
 * Carries a token string in field 1 and an optional signature field value in field 2, with
 * matching decode, encode and size methods. All three reject a null or empty token: mergeFrom
 * checks after reading every field, while writeTo and computeSize check before producing anything.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

public class Credential implements  Message2
{

	public String token;
	public FieldValue signature;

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
					if (tag == 0) end = true;
					break;
				case 1:
					this.token = input.readString();
					break;
				case 2:
					// A repeated field 2 replaces the earlier signature rather than combining with
					// it.
					this.signature = input.readFieldValue();
					break;
				default:
					input.skipField(tag);
					break;
				}
			}

			if (TextUtils.isEmpty(this.token)) {
				throw GPBCException.invalidMember();
			}

			return true;
		} catch (Exception e) {
			// checkInitialized selects how failures surface: when true, errors give a false
			// return; when false, they are rethrown as invalidMember.
			if (!checkInitialized) throw GPBCException.invalidMember();
		}
		return false;
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		try {
			if (TextUtils.isEmpty(token)) {
				throw GPBCException.invalidMember();
			}
			output.writeString(1, token);

			if (signature != null)
				output.writeFieldValue(2, signature);

		} catch (Exception e) {
			// A failed write returns false without undoing the bytes already written for the
			// token.
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() throws GPBCException, UnsupportedEncodingException {
		if (TextUtils.isEmpty(token)) {
			throw GPBCException.invalidMember();
		}

		int size = 0;

		size += CodedOutputStream.computeStringSize(1, token);
		size += CodedOutputStream.computeFieldValueSize(2, signature);

		return size;
	}
}
