/*
 * Parcelable creator that rebuilds LinearLayoutManager.SavedState. The generic createFromParcel
 * and newArray delegate to typed helpers, which read one state from the parcel or allocate an
 * array of the requested size with null entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;

public final class SavedStateCreator implements Parcelable.Creator {
    public SavedStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public LinearLayoutManager.SavedState createSavedState(Parcel parcel) {
        // Parcels are read in sequence, so the parcel must be positioned where the state was
        // written.
        return new LinearLayoutManager.SavedState(parcel);
    }

    public LinearLayoutManager.SavedState[] newSavedStateArray(int size) {
        return new LinearLayoutManager.SavedState[size];
    }
}
