/*
 * Receives check-button clicks with the cell's adapter position and its image view.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener2 {
   public void onItemClick2(int position, View itemView);
}
