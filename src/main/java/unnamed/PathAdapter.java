package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.activity.SelectPhonePathActivity;

import java.util.ArrayList;

/**
 * The folders of the phone folder picker (FileViewParams). Each row's check box checks the row
 * (the activity's selected position) and shows the select panel; checking it again clears it.
 */
public class PathAdapter extends BaseAdapter {
    final SelectPhonePathActivity activity;
    private ArrayList data = new ArrayList();
    private LayoutInflater inflater;
    private View.OnClickListener checkListener = new CheckClickListener();

    public PathAdapter(SelectPhonePathActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /** Replaces the rows and redraws the list. */
    public void setData(ArrayList data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public FileViewParams getFile(int position) {
        return (FileViewParams) data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_folder_item_lay, null);
            convertView.findViewById(R.id.checkBoxForSelectFolderItemView).setOnClickListener(checkListener);
        }
        ImageView check = (ImageView) convertView.findViewById(R.id.checkBoxForSelectFolderItemView);
        ((ImageView) convertView.findViewById(R.id.folderForSelectFolderItemView)).setImageResource(R.drawable.wifi_flodericonbg);
        ((TextView) convertView.findViewById(R.id.nameForSelectFolderItemView)).setText(getFile(position).name);
        check.setImageResource(SelectPhonePathActivity.getSelectedPosition(activity) == position
                ? R.drawable.wifi_folder_check_hl : R.drawable.wifi_folder_check_nm);
        // The position is read back from the tag, since rows are recycled.
        check.setTag(position);
        return convertView;
    }

    /** Checks or unchecks the tapped row, then shows or hides the select panel. */
    class CheckClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            SelectPhonePathActivity.setSelectedPosition(activity,
                    SelectPhonePathActivity.getSelectedPosition(activity) == pos ? -1 : pos);
            notifyDataSetChanged();
            if (SelectPhonePathActivity.getSelectedPosition(activity) >= 0) {
                SelectPhonePathActivity.showSelectPanel(activity);
            } else {
                SelectPhonePathActivity.hideSelectPanel(activity);
            }
        }
    }
}
