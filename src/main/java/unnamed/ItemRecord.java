/*
 * Holder that pairs an item's position and id with its view.
 */
package unnamed;

import android.view.View;

public class ItemRecord {
    /** item的位置 */
	public int position;
    /** view的id */
	public long id;
	public View view;
}
