package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.SelectPhonePathActivity;

/**
 * Confirms the checked folder of the phone folder picker: the screen closes with RESULT_OK and
 * the folder in the "path" extra. With no folder checked the tap does nothing.
 */
public class SelectDoneClickListener implements View.OnClickListener {
    final SelectPhonePathActivity activity;

    public SelectDoneClickListener(SelectPhonePathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = SelectPhonePathActivity.getSelectedPosition(activity);
        if (position >= 0) {
            Intent intent = new Intent();
            intent.putExtra("path", SelectPhonePathActivity.getAdapter(activity).getFile(position).path);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
