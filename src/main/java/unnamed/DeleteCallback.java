/*
 * Completion hook that a delete task calls after its work finishes.
 */
package unnamed;

interface DeleteCallback {
    void onComplete();
}
