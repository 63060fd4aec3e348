package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.SelectPhonePathActivity;

/**
 * A tap on a row of the phone folder picker opens that folder; the selection is cleared and the
 * select panel hidden.
 */
public class PathItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPhonePathActivity activity;

    public PathItemClickListener(SelectPhonePathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FileViewParams item = SelectPhonePathActivity.getAdapter(activity).getFile(position);
        SelectPhonePathActivity.loadDirectory(activity, item.path);
        SelectPhonePathActivity.setSelectedPosition(activity, -1);
        SelectPhonePathActivity.hideSelectPanel(activity);
    }
}
