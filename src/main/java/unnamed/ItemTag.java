/*
 * Per-cell tag on the check button, rebound in every getView call.
 */
package unnamed;

import android.view.View;

class ItemTag {
   int position;
   View itemView;
}
