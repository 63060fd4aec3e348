/*
 * Receives the original request data together with its ProtocolResult.
 */
package unnamed;

public interface ResultCallback {
	void onResult(byte[] data, ProtocolResult result);
}
