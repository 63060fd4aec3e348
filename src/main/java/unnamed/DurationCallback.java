/*
 * Receives the duration in seconds that the user picked from the popup.
 */
package unnamed;

public interface DurationCallback {
	void onDurationChosen(int seconds);
}
