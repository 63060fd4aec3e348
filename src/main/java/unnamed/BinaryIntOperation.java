/*
 * Callback that computes one int from a start and an end int.
 */
package unnamed;

public abstract interface BinaryIntOperation {
	public abstract int apply(int start, int end);
}
