/*
 * Adds swipe-to-close to an activity. setup clears the window and decor backgrounds, inflates the
 * swipe layout and registers a SwipeBackCallback. attachToActivity must run after setup, since it
 * uses that layout. Translucency is switched through hidden Activity methods called by reflection,
 * and every error is swallowed, so a missing method leaves the window unchanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.qihoo.wifi.appkit.swipeback.SwipeBackLayout;

import java.lang.reflect.Method;

public class SwipeBackHelper {

    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void setup() {
        // The transparent window background lets whatever lies beneath the activity show through
        // while the page is dragged.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);

        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(
                R.layout.swipeback_layout, null);

        swipeBackLayout.addSwipeListener(new SwipeBackCallback(this));
    }

    public void attachToActivity() {
        swipeBackLayout.attachToActivity(activity);
        // Starts opaque; SwipeBackCallback switches to translucent once a swipe begins.
        makeNotTranslucent();
    }

    public View findViewById(int id) {
        // Returns null before setup, or when the id is not in the swipe layout.
        if (swipeBackLayout != null) {
            View v = swipeBackLayout.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void makeNotTranslucent() {
        try {
            Method m = Activity.class.getDeclaredMethod("convertFromTranslucent");
            m.setAccessible(true);
            m.invoke(activity);
        } catch (Throwable e) {}
    }

    public void makeTranslucent() {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> mTranslucentConversionListenerClass = null;
            // Keeps the last nested Activity class whose simple name contains
            // TranslucentConversionListener. If none matches, the lookup below fails and the error
            // is ignored.
            for (Class<?> cls : classes) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    mTranslucentConversionListenerClass = cls;
                }
            }
            Method m = Activity.class.getDeclaredMethod("convertToTranslucent", mTranslucentConversionListenerClass);
            m.setAccessible(true);
            // Passes a null listener, so no completion notice is requested.
            m.invoke(activity, new Object[]{
                    null});
        } catch (Throwable e) {}
    }
}
