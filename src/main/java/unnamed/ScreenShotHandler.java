/*
 * Handler that reports a finished screenshot save. It toasts the saved path from the message's
 * text extra and dismisses the saving dialog if one is showing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qihoo.wifi.activity.ScreenShotActivity;

public class ScreenShotHandler extends Handler {
    final ScreenShotActivity activity;

    public ScreenShotHandler(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A message without a text extra gives null, and string concatenation prints it as the
        // word null.
        String string = message.getData().getString("text");
        Toast.makeText(activity, "电脑截屏保存至" + string, Toast.LENGTH_SHORT).show();
        // Dismisses only when the dialog exists and is showing. Setting it to null afterwards
        // makes later checks see no dialog.
        if (ScreenShotActivity.getSaveDialog(activity) != null && ScreenShotActivity.getSaveDialog(activity).isShowing()) {
            try {
                ScreenShotActivity.getSaveDialog(activity).dismiss();
                ScreenShotActivity.setSaveDialog(activity, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
