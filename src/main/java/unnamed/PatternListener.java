/*
 * Callback for lock-pattern input: a validity check on the entered password, and a report when
 * entry completes.
 */
package unnamed;

public interface PatternListener {

    boolean isValid(String password);
    void onComplete(String password, boolean valid);
}
