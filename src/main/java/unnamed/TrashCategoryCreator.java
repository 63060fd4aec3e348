/*
 * Parcelable creator for TrashCategory: reads through the Parcel constructor and allocates typed
 * arrays of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;

public final class TrashCategoryCreator implements Parcelable.Creator {
	public TrashCategory fromParcel(Parcel source) {
		return new TrashCategory(source);
	}

	public TrashCategory[] createArray(int size) {
		return new TrashCategory[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
