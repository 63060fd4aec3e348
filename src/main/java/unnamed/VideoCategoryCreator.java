/*
 * Parcelable creator for VideoCategory, delegating the untyped methods to the Parcel constructor
 * and to typed array allocation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;

public final class VideoCategoryCreator implements Parcelable.Creator {
	public VideoCategory fromParcel(Parcel source) {
		return new VideoCategory(source);
	}

	public VideoCategory[] createArray(int size) {
		return new VideoCategory[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
