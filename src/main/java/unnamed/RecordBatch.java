/*
 * Bundles a timestamp with a list of Record entries and offers two encodings. The tagged form
 * writes the timestamp as int64 field 1 and each non-null record as a nested message under field
 * 2. computeSize mirrors those choices and mergeFrom reads them back. toByteArray instead produces
 * a flat layout with a record count followed by five strings per record, and it has no timestamp.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RecordBatch implements Message2
{
	
	public Long timestamp;
	public List records;

	public RecordBatch() {
		// A fresh instance encodes a timestamp of 0 and no records.
		this.timestamp = 0L;
		this.records = new LinkedList();
	}
	
	/**
	 * The layout is a four-byte big-endian count, then for each record its name, value, type,
	 * source and extra, each as a DataOutputStream modified-UTF-8 string prefixed by a two-byte
	 * length. Any failure returns null, for example a null string field or an element that is not
	 * a Record. One record with all five fields empty gives 4 + 5 * 2 = 14 bytes.
	 */
	public byte[] toByteArray()
		{
			ByteArrayOutputStream bos = null;
			DataOutputStream dos = null;

			try {
				bos = new ByteArrayOutputStream(8192);
				dos = new DataOutputStream(bos);

				// record count
				dos.writeInt(records.size());

				for (Iterator it = records.iterator(); it.hasNext();) {
					Record r = (Record) it.next();

					// name
					dos.writeUTF(r.name);

					// value
					dos.writeUTF(r.value);

					// type
					dos.writeUTF(r.type);

					// source
					dos.writeUTF(r.source);

					// extra
					dos.writeUTF(r.extra);
				}

				dos.flush();
				return bos.toByteArray();
			} catch (Exception e) {
				// ignore
			} finally {
				try {
					if (dos != null) dos.close();
					if (bos != null) bos.close();
				} catch (Exception e) {
					// ignore
				}
			}

			return null;
		}

	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBCException
	{
		if (checkInitialized == true && input == null)
			return false;

		try {
			// Replaces the list built by the constructor, so records from an earlier parse are
			// discarded. The timestamp keeps its previous value if field 1 is absent.
			this.records = new ArrayList();

			boolean end = false;
			while (!end) {
				int tag = input.readTag();
				switch (CodedInputStream.getTagFieldNumber(tag)) {
				case 0:
					if (tag == 0)
						end = true;
					break;
				case 1:
					this.timestamp = input.readInt64();
					break;
				case 2:
					Record r = new Record();
					input.readMessage(r);
					this.records.add(r);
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
			if (this.timestamp != null)
				output.writeInt64(1, this.timestamp.longValue());
			if (this.records != null) {
				for (Iterator it = this.records.iterator(); it.hasNext();) {
					Record r = (Record) it.next();
					if (r != null)
						output.writeMessage(2, r);
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() throws GPBCException, UnsupportedEncodingException {
		
		int size = 0;

		if (this.timestamp != null) {
			size += CodedOutputStream.computeInt64Size(1, this.timestamp.longValue());
		}

		if (this.records != null) {
			for (Iterator it = this.records.iterator(); it.hasNext();) {
				Record r = (Record) it.next();

				if (r != null)
					size += CodedOutputStream.computeMessageSize(2, r);
			}
		}
		return size;
	}
}
