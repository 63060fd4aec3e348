/*
 * Decodes a message whose field 1 repeats nested Category messages and field 2 repeats nested Link
 * messages, keeping each group in arrival order in its own list. Unknown fields are skipped. Each
 * nested message is filled by input.readMessage, which drives that type's own mergeFrom.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.util.LinkedList;
import java.util.List;

public class Catalog implements Message2
{

	public List categories;
	public List items;

	public Catalog() {
	}

	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBCException
	{
		if (checkInitialized == true && input == null)
			return false;

		try {
			// Both lists are replaced before reading, so a second mergeFrom call discards the
			// entries from an earlier parse instead of appending to them.
			this.categories = new LinkedList();
			this.items = new LinkedList();

			boolean end = false;
			while (!end) {
				int tag = input.readTag();
				switch (CodedInputStream.getTagFieldNumber(tag)) {
				case 0:
					if (tag == 0) end = true;
					break;
				case 1:
					Category category = new Category();
					input.readMessage(category);
					this.categories.add(category);
					break;
				case 2:
					Link link = new Link();
					input.readMessage(link);
					this.items.add(link);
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
