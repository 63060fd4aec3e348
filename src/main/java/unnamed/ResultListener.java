/*
 * Single-method callback that receives a ViewHolder2.
 */
package unnamed;

public interface ResultListener {

    void onResult(ViewHolder2 vh);

}
