package unnamed;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.wifi.activity.DesktopActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * The entries of the PC desktop: icon, name, and the size of files (or that one is being
 * downloaded).
 */
public class DesktopAdapter extends BaseAdapter {
	final DesktopActivity activity;
	private ArrayList<FileInfo> items = new ArrayList<FileInfo>();
	private DownloadManager shareHelper;

	public DesktopAdapter(DesktopActivity activity) {
		this.activity = activity;
	}

	/** The download manager asked which entries are being downloaded. */
	public void setShareHelper(DownloadManager shareHelper) {
		this.shareHelper = shareHelper;
	}

	/** Replaces the entries. */
	public void setItems(ArrayList<FileInfo> items) {
		this.items = items == null ? new ArrayList<FileInfo>() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FileInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		FileInfo info = getItem(position);
		view.setCompoundDrawablesWithIntrinsicBounds(SizeFormatter.iconFor(info), 0, 0, 0);
		String text = info.name;
		if (info.type == 0) {
			String url = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(info.path);
			text += "\n" + (shareHelper != null && shareHelper.isDownloading(url) ? "下载中"
					: Formatter.formatFileSize(activity, info.size));
		}
		view.setText(text);
		view.setPadding(24, 24, 24, 24);
		return view;
	}
}
