package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.wifi.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a PC folder: name, and size for files.
 */
public class FileAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileInfo> items = new ArrayList<FileInfo>();

    public FileAdapter(Context context) {
        this.context = context;
    }

    /** Shows this listing. */
    public void setItems(List<FileInfo> files) {
        items.clear();
        items.addAll(files);
        notifyDataSetChanged();
    }

    /** Adds photos just sent from the phone (their phone paths) as files of this folder. */
    public void addPhotos(ArrayList<String> paths) {
        for (String path : paths) {
            FileInfo photo = new FileInfo();
            photo.path = path;
            photo.name = new File(path).getName();
            photo.size = new File(path).length();
            items.add(photo);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        FileInfo file = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(file.name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(file.type == 0 ? SizeFormatter.formatSize(0, file.size) : "");
        return row;
    }
}
