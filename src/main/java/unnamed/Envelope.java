/*
 * Decodes a top-level message that holds up to four optional nested parts: a header in field 1, a
 * file index in field 2, a container in field 8 and a report bundle in field 12. Each recognized
 * field builds a fresh object and lets readMessage fill it. Every other field number is skipped.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

public class Envelope implements Message2
{

	public Header header;

	public FileIndex session;

	public Container summary;

	public ReportBundle report;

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
					// A repeated field replaces the previous object, so only the last occurrence
					// of each part is kept. Parts that never appear keep whatever value they held
					// before this call.
					this.header = new Header();
					input.readMessage(this.header);
					break;
				case 8:
					this.summary = new Container();
					input.readMessage(this.summary);
					break;
				case 12:
					this.report = new ReportBundle();
					input.readMessage(this.report);
					break;
				case 2:
					this.session = new FileIndex();
					input.readMessage(this.session);
					break;
				default:
					input.skipField(tag);
					break;
				}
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
