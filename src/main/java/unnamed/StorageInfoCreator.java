/*
 * Parcelable creator for StorageInfo: each record is rebuilt by StorageInfo's Parcel constructor,
 * and newArray returns an array of the requested length with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.until.DiskStateHelper.StorageInfo;

public final class StorageInfoCreator implements Parcelable.Creator {

    public StorageInfo createFromParcel(Parcel parcel) {
        return parseStorageInfo(parcel);
    }

    public StorageInfo parseStorageInfo(Parcel parcel) {
        return new StorageInfo(parcel);
    }

    public StorageInfo[] newArray(int length) {
        return newStorageInfoArray(length);
    }

    public StorageInfo[] newStorageInfoArray(int length) {
        return new StorageInfo[length];
    }
}
