/*
 * Callback that receives the ViewHolder2 of a selected item.
 */
package unnamed;

public abstract interface ItemSelectListener {

	public abstract void onItemSelected(ViewHolder2 holder);
}
