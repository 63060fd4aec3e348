/*
 * Parcelable creator that rebuilds a LumoDownloadItem from two strings, path then name, so the
 * writing side must put them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.lumo.LumoDownloadItem;

public final class DownloadItemCreator implements Parcelable.Creator<LumoDownloadItem> {
	public DownloadItemCreator() {
	}

	public LumoDownloadItem createFromParcel(Parcel parcel) {
		String path = parcel.readString();
		String name = parcel.readString();
		return new LumoDownloadItem(path, name);
	}

	public LumoDownloadItem[] newArray(int i) {
		return new LumoDownloadItem[i];
	}
}
