/*
 * Holds a cached session key, a two-byte tag and an expiry time in epoch milliseconds.
 */
package unnamed;

class CacheEntry {
	public byte[] key = null;
	public byte[] tag = null;
	public long expiry = 0L;
}
