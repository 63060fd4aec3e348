package unnamed;

import java.io.InputStream;

public interface Payload {
	void setFilter(ByteFilter filter);
	ByteFilter getFilter();
	InputStream openStream();
}
