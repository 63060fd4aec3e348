/*
 * Click listener that closes the given WifiOptActivity by calling finish on any click.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.speed.opt.WifiOptActivity;

public class FinishClickListener2 implements View.OnClickListener {
    final WifiOptActivity activity;

    public FinishClickListener2(WifiOptActivity optActivity) {
        activity = optActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
