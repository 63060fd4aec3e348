/*
 * Rebuilds LaunchApps.AppInfo objects from a Parcel by passing the parcel to the AppInfo
 * constructor with a null second argument. The untyped Parcelable.Creator methods delegate to the
 * typed helpers below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.opti.clear.db.dex.LaunchApps;

public final class AppInfoParcelCreator implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readAppInfo(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newAppInfoArray(i);
    }

    public LaunchApps.AppInfo readAppInfo(Parcel parcel)
    {
        return new LaunchApps.AppInfo(parcel, null);
    }

    public LaunchApps.AppInfo[] newAppInfoArray(int i)
    {
        return new LaunchApps.AppInfo[i];
    }
}
