/*
 * Decodes a titled group in which field 1 is the title string and field 2 repeats nested Link
 * messages gathered into entries; unknown fields are skipped. Parsing fails when no non-empty
 * title was read.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.LinkedList;
import java.util.List;

public class Category implements Message2
{

	public String title;
	public List entries;

	public Category() {
	}

	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBCException
	{
		if (checkInitialized == true && input == null)
			return false;

		try {
			this.entries = new LinkedList();

			boolean end = false;
			while (!end) {
				int tag = input.readTag();
				switch (CodedInputStream.getTagFieldNumber(tag)) {
				case 0:
					if (tag == 0) end = true;
					break;
				case 1:
					// If field 1 appears more than once, the last value read wins.
					this.title = input.readString();
					break;
				case 2:
					Link link = new Link();
					input.readMessage(link);
					this.entries.add(link);
					break;
				default:
					input.skipField(tag);
					break;
				}
			}

			// Checked only after the loop, so the title may arrive anywhere among the fields. A
			// null or empty title is thrown into the catch block and handled like any read error.
			if (TextUtils.isEmpty(this.title)) {
				throw GPBCException.invalidMember();
			}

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
