/*
 * Parcelable creator that reads fourteen LumoInfo values in a fixed order and passes them to the
 * constructor. The parcel order differs from the argument order: beta_version is read right after
 * wifi_mac but passed after pkg, so the writing side must follow the read order here. logined is
 * true only when its int is 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.lumo.LumoInfo;

public final class LumoInfoCreator implements Parcelable.Creator<LumoInfo> {

	public LumoInfoCreator() {
	}

	public LumoInfo createFromParcel(Parcel parcel) {
        String id = parcel.readString();
        String name = parcel.readString();
        String OS = parcel.readString();
        String OS_Version = parcel.readString();
        int type = parcel.readInt();
        long wifi_mac = parcel.readLong();
        float beta_version = parcel.readFloat();
        int blocked = parcel.readInt();
        int client = parcel.readInt();
        String emr = parcel.readString();
        String pkg = parcel.readString();
        int version_number = parcel.readInt();
        String version_name = parcel.readString();
        boolean logined = parcel.readInt() == 1;
        return new LumoInfo(id, name, OS, OS_Version, type, wifi_mac, blocked, client, emr, pkg, beta_version, version_number, version_name, logined);
	}

	public LumoInfo[] newArray(int i) {
		return new LumoInfo[i];
	}
}
