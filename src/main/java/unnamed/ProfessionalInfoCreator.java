/*
 * Rebuilds ProfessionalInfo objects from a Parcel and allocates typed arrays; the two untyped
 * creator methods only delegate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

public final class ProfessionalInfoCreator implements Parcelable.Creator {
	public ProfessionalInfo fromParcel(Parcel source) {
		return new ProfessionalInfo(source);
	}

	public ProfessionalInfo[] createArray(int size) {
		return new ProfessionalInfo[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
