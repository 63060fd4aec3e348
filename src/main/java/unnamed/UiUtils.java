/*
 * Small UI helpers for toasts, dp conversion, click throttling and activity state, kept in static
 * fields with no locking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class UiUtils {
    private static final String TAG = UiUtils.class.getSimpleName();
    private static long lastCallTime;//上次调用时间
    public static boolean enabled = false;

    public static void showToast(final Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(final Context context, final String text, final int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static int dp2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否是快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastCallTime;
        boolean isFast = false;
        // Time is measured from the last accepted click, not the last call, so repeated taps stay
        // rejected until 600 ms have passed since the accepted one. A zero or negative delta
        // counts as not fast and resets the time.
        if (0 < delta && delta < 600) {
            isFast = true;
        } else {
            lastCallTime = currentTime;
            isFast = false;
        }
        return isFast;
    }

    public static boolean isActivityFinished(Activity activity) {
        boolean actFinished = false;
        if(activity != null) {
            // A null activity reports as not finishing.
            actFinished = activity.isFinishing();
        }
        return actFinished;
    }

}
