/*
 * Holds one URL's stored session bytes, two-byte header and expiry time in epoch milliseconds.
 */
package unnamed;

public class SessionEntry {
	public byte[] header;
	public byte[] data;
	public long expiresAt = 0L;
}
