/*
 * Carries a Bundle through a cursor with no columns and no rows; respond() replaces the stored
 * Bundle and returns the new one, which getExtras() then returns too.
 */
package unnamed;

import android.database.MatrixCursor;
import android.os.Bundle;

public final class BundleCursor extends MatrixCursor {
    private Bundle extras;

    public BundleCursor(Bundle extras) {
        super(new String[0], 0);
        this.extras = extras;
    }

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    @Override
    public Bundle respond(Bundle extras) {
        this.extras = extras;
        return this.extras;
    }
}
