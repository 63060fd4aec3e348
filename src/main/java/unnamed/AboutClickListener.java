/*
 * Keeps the AboutActivity passed to its constructor and does nothing on a click, because onClick
 * has an empty body.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.AboutActivity;

public class AboutClickListener implements View.OnClickListener
{
    final AboutActivity activity;
    
    public AboutClickListener(final AboutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
    }
}
