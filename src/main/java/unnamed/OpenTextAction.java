package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.TextViewActivity;
import com.qihoo.wifi.activity.TransparentActivity;

/**
 * A text card: shows the whole text in TextViewActivity, then leaves. The view's tag is the item.
 */
public class OpenTextAction implements Runnable {
    final TransparentActivity activity;
    final View view;

    public OpenTextAction(TransparentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        LumoContent item = (LumoContent) view.getTag();
        TextViewActivity.start(activity, item.getText().toString());
        activity.finish();
    }
}
