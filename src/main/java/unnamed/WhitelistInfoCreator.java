/*
 * Parcelable creator for WhitelistInfo: objects come from the Parcel constructor and arrays are
 * allocated at the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;

public final class WhitelistInfoCreator implements Parcelable.Creator {
	public WhitelistInfo fromParcel(Parcel source) {
		return new WhitelistInfo(source);
	}

	public WhitelistInfo[] createArray(int size) {
		return new WhitelistInfo[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
