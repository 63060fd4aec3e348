/*
 * Parcelable creator that rebuilds AllianceFileInfo objects from a Parcel and allocates typed
 * arrays; the untyped createFromParcel and newArray overrides delegate to the typed helpers, so
 * unparceling yields AllianceFileInfo instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.update.support.AllianceFileInfo;

public final class AllianceFileInfoCreator
        implements Parcelable.Creator {

    public AllianceFileInfoCreator() {

    }

    public AllianceFileInfo createInfo(Parcel parcel) {
        return new AllianceFileInfo(parcel);
    }

    @Override
    public Object createFromParcel(Parcel arg1) {
        return this.createInfo(arg1);
    }

    public AllianceFileInfo[] newInfoArray(int size) {
        return new AllianceFileInfo[size];
    }

    @Override
    public Object[] newArray(int arg2) {
        return this.newInfoArray(arg2);
    }
}
