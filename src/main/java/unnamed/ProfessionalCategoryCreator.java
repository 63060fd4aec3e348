/*
 * Parcelable creator for ProfessionalCategory: objects come from the Parcel constructor and arrays
 * are allocated at the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

public final class ProfessionalCategoryCreator implements Parcelable.Creator {
	public ProfessionalCategory fromParcel(Parcel source) {
		return new ProfessionalCategory(source);
	}

	public ProfessionalCategory[] createArray(int size) {
		return new ProfessionalCategory[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
