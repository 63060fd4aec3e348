/*
 * Parcelable creator for UpdateInfo. The generic createFromParcel and newArray delegate to typed
 * helpers, which build an UpdateInfo from a Parcel through its Parcel constructor and allocate
 * UpdateInfo arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

public final class UpdateInfoCreator implements Parcelable.Creator {

    public UpdateInfoCreator() {
    }

    public UpdateInfo createInfo(Parcel parcel) {
        return new UpdateInfo(parcel);
    }

    public UpdateInfo[] newInfoArray(int size) {
        return new UpdateInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newInfoArray(size);
    }
}
