/*
 * Encodes and decodes a name and url pair as string fields 1 and 2. Decoding requires a non-empty
 * name and a url that is present. Encoding requires a non-empty name and writes an empty string
 * when url is null. computeSize applies the same substitution, so its result matches the bytes
 * writeTo produces.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

public class Link implements Message2
{

	public String name;
	public String url;
	
	public Link(){

	}
	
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
					this.name = input.readString();
					break;
				case 2:
					this.url = input.readString();
					break;
				default:
					input.skipField(tag);
					break;
				}
			}

			// An empty url string is accepted here, since writeTo itself can emit one; only a
			// message with no url field at all fails.
			if (TextUtils.isEmpty(this.name) || this.url == null) {
				throw GPBCException.invalidMember();
			}

			return true;
		} catch (Exception e) {
			// When checkInitialized is true, a missing name or url only yields false; otherwise
			// the failure is rethrown as invalidMember.
			if (!checkInitialized)
				throw GPBCException.invalidMember();
		}
		return false;
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		try {
			if (TextUtils.isEmpty(name)) {
				throw GPBCException.invalidMember();
			}
			output.writeString(1, name);

			if (url != null)
				output.writeString(2, url);
			else
				output.writeString(2, "");

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() throws GPBCException, UnsupportedEncodingException {
		if (TextUtils.isEmpty(name)) {
			throw GPBCException.invalidMember();
		}

		int size = 0;

		size += CodedOutputStream.computeStringSize(1, name);
		size += CodedOutputStream.computeStringSize(2, url != null ? url : "");

		return size;
	}
}
