/*
 * Rebuilds VideoInfo objects through their Parcel constructor and allocates typed arrays for the
 * Parcelable creator contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

public final class VideoInfoCreator implements Parcelable.Creator {
	public VideoInfo fromParcel(Parcel source) {
		return new VideoInfo(source);
	}

	public VideoInfo[] createArray(int size) {
		return new VideoInfo[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
