/*
 * Describes a part's payload: its byte length, a file name, and a freshly opened input stream.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract interface PartSource {
	public abstract long getLength();

	public abstract String getFileName();
	
	public abstract InputStream openStream() throws FileNotFoundException;
}
