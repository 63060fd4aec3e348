/*
 * Holds the reply bytes of one exchange, or null when it failed.
 */
package unnamed;

public class ProtocolResult {
	public byte[] data;
}
