package unnamed;

import android.widget.AbsListView;

/**
 * Common set-up of the upload tabs' lists.
 */
public class ListViewUtils {

   /**
    * Turns on the fast-scroll thumb and sets the scroll listener (null for none).
    */
   public static void setup(AbsListView listView, AbsListView.OnScrollListener listener) {
      listView.setFastScrollEnabled(true);
      listView.setOnScrollListener(listener);
   }
}
