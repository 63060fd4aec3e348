/*
 * Carries scanned files to the handler, tagged with the requesting id.
 */
package unnamed;

import java.util.List;

public class ScanResult2 {
	public final long requestId;
	public List files;

	public ScanResult2(long requestId) {
		this.requestId = requestId;
	}
}
