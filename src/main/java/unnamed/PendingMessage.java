/*
 * Bundles a result callback with the request data and its result, so ProtocolHandler can deliver
 * them on the main thread.
 */
package unnamed;

class PendingMessage {
	ResultCallback callback;
	byte[] data;
	ProtocolResult result;
}
