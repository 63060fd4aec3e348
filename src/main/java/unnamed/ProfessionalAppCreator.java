/*
 * Parcelable creator that rebuilds ProfessionalApp objects through their Parcel constructor; the
 * untyped interface methods delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;

public final class ProfessionalAppCreator implements Parcelable.Creator {
	public ProfessionalApp fromParcel(Parcel source) {
		return new ProfessionalApp(source);
	}

	public ProfessionalApp[] createArray(int size) {
		return new ProfessionalApp[size];
	}

	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}
}
