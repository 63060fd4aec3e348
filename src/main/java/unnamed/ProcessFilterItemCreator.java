/*
 * Parcelable creator that rebuilds ProcessFilterItem objects from a parcel and allocates typed
 * arrays for them; the untyped interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.opti.processclear.dex.ProcessFilterItem;

public final class ProcessFilterItemCreator
        implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createItem(parcel);
    }

    public Object[] newArray(int i)
    {
        return createArray(i);
    }

    public ProcessFilterItem createItem(Parcel parcel)
    {
        return new ProcessFilterItem(parcel, null);
    }

    public ProcessFilterItem[] createArray(int i)
    {
        return new ProcessFilterItem[i];
    }
}
