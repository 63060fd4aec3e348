/*
 * Declares a pair of callbacks, each given an Android View, named for attaching and detaching.
 */
package unnamed;

import android.view.View;

public interface ViewListener {
        void onAttach(View view);
        void onDetach(View view);
    }
