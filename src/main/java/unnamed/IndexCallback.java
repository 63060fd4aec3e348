/*
 * Callback interface that receives a single integer index through onIndex.
 */
package unnamed;

public interface IndexCallback {
    void onIndex(int index);
}
