package unnamed;

/**
 * Receives the outcome of a message from the PC; MessageDispatcher hands one to each handler,
 * which reports through the sub-interface the caller implements.
 */
public interface RemoteListener {
}
