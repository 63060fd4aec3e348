/*
 * Eases out by returning 1 + (f − 1)^5, e.g. 0 → 0, 0.5 → 0.96875, 1 → 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuartInterpolator implements Interpolator {
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return 1.0f + (((f2 * f2) * f2) * f2 * f2);
    }
}
