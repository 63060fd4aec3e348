/*
 * Callback that reports a child view together with its new checked state.
 */
package unnamed;

import android.view.View;

public interface OnCheckedChangeCallback {

    void onChecked(View child, boolean isChecked);
}
