/*
 * Describes one file download: URL, size, target folder, notification, auto-open and toast flags,
 * MD5, local path, a key and a display name. The constructors derive the key from the URL's MD5
 * and the name from the URL or an argument. They then ask the DownloadPathManager singleton to
 * build the local path from the item. The item round-trips through JSON; parceling writes that
 * JSON as a single string. equals and hashCode cover the same field set.
 */
package com.qihoo.wifi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadPathManager;
import unnamed.ItemCreator;
import unnamed.Md5Util;
import unnamed.StringUtils;

public class DownloadItem implements Parcelable, Serializable {

	private static final long serialVersionUID = -5695533100344729063L;
	private static final String TAG = DownloadItem.class.getSimpleName();

	/**
	 * Reading side of the parcel format; writeToParcel writes the whole item as one JSON string.
	 */
	public static final Parcelable.Creator CREATOR = new ItemCreator();

	public String url;
	public long size;
	public boolean status_bar;
	public String status_bar_class;
	public boolean auto_open;
	public boolean show_toast;
	public String md5;
	public String local_path;
	/**
	 * Holds "file" whenever a constructor receives a null or empty folder.
	 */
	public String folder;
	/**
	 * MD5 of the URL, set by getKey(String).
	 */
	private String key;

	private String name;

	/**
	 * Despite their names, the first argument is the folder and the second is the URL; the name is
	 * derived from that URL.
	 */
	public DownloadItem(String src, String dest, long size) {
		status_bar = false;
		auto_open = false;
		show_toast = true;
		status_bar_class = null;
		this.size = 0L;
		folder = "file";
		md5 = null;
		url = dest;
		this.size = size;
		if (!TextUtils.isEmpty(src)) {
			folder = src;
		}
		key = getKey(dest);
		name = getNameByURL(dest);
		// This must come last, because buildItemPath receives this item after folder, key and name
		// are set.
		local_path = DownloadPathManager.getInstance().buildItemPath(this);
	}

	/**
	 * Takes the display name as given instead of deriving it from the URL.
	 */
	public DownloadItem(String folder, String url, String name, long size) {
		status_bar = false;
		auto_open = false;
		show_toast = true;
		status_bar_class = null;
		this.size = 0L;
		this.folder = "file";
		md5 = null;
		this.url = url;
		this.size = size;
		if (!TextUtils.isEmpty(folder)) {
			this.folder = folder;
		}

		key = getKey(url);
		this.name = name;
		local_path = DownloadPathManager.getInstance().buildItemPath(this);
	}

	public String getLocalPath() {
		return local_path;
	}

	public String getKey() {

		return key;
	}

	public String getName() {

		return name;
	}

	public static String getKey(String dest) {
		return Md5Util.md5(dest);
	}

	private static String getNameByURL(String src) {
		String result;
		if (src.contains("ts="))
			result = src.substring(src.lastIndexOf("?") + 4);
		else {
			result = StringUtils.urlDecode(src);
			if (result.indexOf("/") >= 0) {
				if (!result.endsWith("/")) {
					try {
						result = StringUtils.urlDecode(result.substring(result.lastIndexOf("/") + 1, result.length()));
					} catch (Exception e) {
						e.printStackTrace();
						result = result.substring(result.lastIndexOf("/") + 1, result.length());
					}
					if (result.contains("?") && result.contains("name=")) {
						result = result.substring(result.indexOf("name=") + 5);
						int index = result.indexOf("&");
						if (index >= 0)
							result = result.substring(0, index);
					} else if (result.contains("?")) {
						result = Md5Util.md5(result) + ".apk";
					}
				}
			}
		}
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toJSON().toString());
	}

	/**
	 * Returns null for null input. The values stored in the JSON then overwrite the ones the
	 * constructor derived, including key, name and local_path.
	 */
	public static DownloadItem fromJSON(JSONObject target) {
		DownloadItem item = null;
		if (target != null) {
			String folder = StringUtils.normalizeNull(target.optString("folder"));
			String url = StringUtils.normalizeNull(target.optString("url"));
			long size = target.optLong("size");
			item = new DownloadItem(folder, url, size);
			item.status_bar = target.optBoolean("show_noti", false);
			item.status_bar_class = StringUtils.normalizeNull(target.optString("noti_pending_itent_action"));
			item.auto_open = target.optBoolean("auto_open", false);
			item.show_toast = target.optBoolean("show_toast", true);
			item.md5 = StringUtils.normalizeNull(target.optString("md5"));
			item.local_path = StringUtils.normalizeNull(target.optString("local_path"));
			item.key = StringUtils.normalizeNull(target.optString("key"));
			item.name = StringUtils.normalizeNull(target.optString("name"));
		}
		return item;
	}

	public JSONObject toJSON() {
		JSONObject target = new JSONObject();
		try {
			target.put("folder", folder);
			target.put("url", url);
			target.put("size", size);
			target.put("show_noti", status_bar);
			// The JSON key names differ from the fields (show_noti for status_bar,
			// noti_pending_itent_action for status_bar_class) and must match those read in
			// fromJSON.
			target.put("noti_pending_itent_action", status_bar_class);
			target.put("auto_open", auto_open);
			target.put("show_toast", show_toast);
			target.put("md5", md5);
			target.put("local_path", local_path);
			target.put("key", key);
			target.put("name", name);
		} catch (JSONException e) {
			// A JSONException is only printed; the object is returned with whatever was put before
			// the failure.
			e.printStackTrace();
		}
		return target;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DownloadItem) {
			DownloadItem target = (DownloadItem) o;
			// Compares url, size, the three flags, md5, local_path and key; folder, name and
			// status_bar_class are ignored, matching hashCode.
			if (target.url.equals(url) && target.size == size && target.status_bar == status_bar && target.auto_open == auto_open && target.show_toast == show_toast && TextUtils.equals(target.md5, md5) && TextUtils.equals(target.local_path, local_path) && TextUtils.equals(target.key, key))
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		int h = url != null ? url.hashCode() : 0;
		// Folds the 64-bit size into an int by XORing its high and low halves, as Long.hashCode
		// does.
		h = 31 * h + (int) (size ^ (size >>> 32));
		h = 31 * h + (status_bar ? 1 : 0);
		h = 31 * h + (auto_open ? 1 : 0);
		h = 31 * h + (show_toast ? 1 : 0);
		h = 31 * h + (md5 != null ? md5.hashCode() : 0);
		h = 31 * h + (local_path != null ? local_path.hashCode() : 0);
		h = 31 * h + (key != null ? key.hashCode() : 0);
		return h;
	}

	@Override
	public String toString() {
		// Semicolon-separated list of the same fields that equals compares.
		StringBuilder builder = new StringBuilder();
		builder.append(url).append(";");
		builder.append(size).append(";");
		builder.append(status_bar).append(";");
		builder.append(auto_open).append(";");
		builder.append(show_toast).append(";");
		builder.append(md5).append(";");
		builder.append(local_path).append(";");
		builder.append(key);
		return builder.toString();
	}
}
