/*
 * Display helpers that convert dp to pixels using the screen density and load a thin typeface from
 * the app's assets. Each returns a fallback, 0 pixels or null, when its lookup throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();

    private static TypedValue tmpValue = new TypedValue();

    public static int dpToPx(Context ctx, float dp) {
        int px = 0;
        try {
            float scale = ctx.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives
            // 4.5 + 0.5 = 5.0, stored as 5.
            px = (int) (dp * scale + 0.5f);
        } catch (Exception e) {
        }
        return px;
    }

    public static Typeface loadThinFont(Context context) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Th-1.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    private static final String[] columns = new String[]{"_id", "title", "intent"};
}
