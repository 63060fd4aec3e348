/*
 * Parcelable creator for LumoData.Description; reading is left to Description's parcel
 * constructor, whose getMimeTypes picks the branch in LumoContent's parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.lumo.LumoData.Description;

public final class LumoDescriptionCreator implements Parcelable.Creator<Description> {

	public LumoDescriptionCreator() {
	}

	public Description createFromParcel(Parcel parcel) {
		return new Description(parcel);
	}

	public Description[] newArray(int i) {
		return new Description[i];
	}
}
