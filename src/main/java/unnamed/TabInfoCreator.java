package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.model.TabInfo;

/**
 * Creator for TabInfo; TabInfo(Parcel) reads the fields in the order writeToParcel wrote them.
 */
public final class TabInfoCreator implements Parcelable.Creator {

    public TabInfo createFromParcel(Parcel parcel) {
        return new TabInfo(parcel);
    }

    public TabInfo[] newArray(int length) {
        return new TabInfo[length];
    }
}
