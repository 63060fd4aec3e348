package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.ClipboardActivity;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows of the clipboard history: each item (a {text, time} JSON object from the PC) shows its text
 * and when it was copied.
 */
public class ClipItemAdapter extends BaseAdapter {
	final Context context;
	final ClipboardActivity activity;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public ClipItemAdapter(Context context, ClipboardActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.clipItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.clipItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_clipboard, parent, false);
		JSONObject item = (JSONObject) getItem(position);
		((TextView) row.findViewById(R.id.clipText)).setText(item.optString("text"));
		((TextView) row.findViewById(R.id.clipTime)).setText(format.format(new Date(item.optLong("time"))));
		return row;
	}
}
