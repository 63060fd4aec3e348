/*
 * Parcelable creator that hands the parcel to LumoData's own parcel constructor, which does all
 * the reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.lumo.LumoData;

public final class LumoDataCreator implements Parcelable.Creator<LumoData> {

	public LumoDataCreator() {
	}

	public LumoData createFromParcel(Parcel parcel) {
		return new LumoData(parcel);
	}

	public LumoData[] newArray(int i) {
		return new LumoData[i];
	}
}
