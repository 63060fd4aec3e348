package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a screen's header title acts as the back button, including the screen's own back
 * handling.
 */
public class HeaderClickListener implements View.OnClickListener {
    final Activity activity;

    public HeaderClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
