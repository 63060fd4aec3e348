/*
 * Reports any Volley error on the root listing to the loader's DirectoryCallback as onFailure,
 * with no error detail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RootDirectoryErrorListener implements Response.ErrorListener {
    final RootDirectoryLoader loader;

    RootDirectoryErrorListener(RootDirectoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError p1) {
        loader.callback.onFailure();
    }
}
