/*
 * Serializes five optional counters as int32 fields 1 to 5. writeTo emits exactly the non-null
 * counters and computeSize sums exactly those, in the same order. An instance with every counter
 * null therefore encodes to zero bytes and sizes to 0. Decoding is not supported and throws.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

public class Metrics implements  Message2
{

	public Integer sampleCount;

	public Integer successCount;

	public Integer failCount;

	public Integer timeoutCount;

	public Integer errorCount;
	
	public Metrics(){

	}
	
	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBCException
	{
		throw GPBCException.notImplementMethod();
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		// A failure partway through returns false, with the earlier counters already written to
		// output.
		try {
			if (sampleCount != null)
				output.writeInt32(1, sampleCount);

			if (successCount != null)
				output.writeInt32(2, successCount);

			if (failCount != null)
				output.writeInt32(3, failCount);

			if (timeoutCount != null)
				output.writeInt32(4, timeoutCount);

			if (errorCount != null)
				output.writeInt32(5, errorCount);

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() {

		// Declares no checked exceptions, because only int32 fields are sized here and no strings.
		int size = 0;

		if (sampleCount != null)
			size += CodedOutputStream.computeInt32Size(1, sampleCount);

		if (successCount != null)
			size += CodedOutputStream.computeInt32Size(2, successCount);

		if (failCount != null)
			size += CodedOutputStream.computeInt32Size(3, failCount);

		if (timeoutCount != null)
			size += CodedOutputStream.computeInt32Size(4, timeoutCount);

		if (errorCount != null)
			size += CodedOutputStream.computeInt32Size(5, errorCount);

		return size;
	}
}
