/*
 * Broadcast receiver that drives the update screen's progress widgets from update notices. The int
 * extra com.qihoo.action.UPDATE_NOTIFY_EXTRA_TYPE chooses the step: 1 to 3 reset, advance and
 * complete the check progress, and 4 to 6 do the same for the download. Completing either stage
 * also calls the matching finished method on UpdateScreen. Any other type, or a null intent,
 * leaves the screen unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class UpdateNotifyReceiver extends BroadcastReceiver {
    final UpdateScreen screen;

    public UpdateNotifyReceiver(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        label2: if (intent != null) {
            // The type is read through IntentExtras.getIntExtraSafe with a default of 0, which
            // matches no case and falls to the default branch.
            switch(IntentExtras.getIntExtraSafe(intent, "com.qihoo.action.UPDATE_NOTIFY_EXTRA_TYPE", 0)) {
                case 1:
                    UpdateScreen.getCheckProgressView(screen).setProgress(0);
                    break;
                case 2:
                    int checkProgress = intent.getIntExtra("com.qihoo.action.UPDATE_CHECK_PROGRESS", 0);
                    UpdateScreen.getCheckProgressView(screen).setProgress(checkProgress);
                    // The status text comes from a string resource that takes the progress value
                    // as its only argument.
                    UpdateScreen.getCheckProgressView(screen).setStatusText(screen.getString(StringIds2.update_screen_check_progress_text, new Object[] {
                        Integer.valueOf(checkProgress)
                    }));
                    break;
                case 3:
                    UpdateScreen.getCheckProgressView(screen).setProgress(100);
                    UpdateScreen.onCheckFinished(screen);
                    break;
                case 4:
                    UpdateScreen.getDownloadProgressBar(screen).setProgress(0);
                    break;
                case 5:
                    int downloadProgress = intent.getIntExtra("com.qihoo.action.UPDATE_DOWNLOAD_PROGRESS", 0);
                    // The text and its content description get the same string, the number
                    // followed by a percent sign, so 42 shows and is read as 42%.
                    UpdateScreen.getDownloadProgressText(screen).setText(String.format("%s%%", new Object[] {
                        Integer.toString(downloadProgress)
                    }));
                    UpdateScreen.getDownloadProgressText(screen).setContentDescription(String.format("%s%%", new Object[] {
                        Integer.toString(downloadProgress)
                    }));
                    UpdateScreen.getDownloadProgressBar(screen).setProgress(downloadProgress);
                    break;
                case 6:
                    // The download indicator's animation is stopped before the screen is told the
                    // download finished.
                    UpdateScreen.getDownloadIndicator(screen).stopAnimation();
                    UpdateScreen.onDownloadFinished(screen);
                    break;
                default:
                    break label2;
            }
        }
    }
}
