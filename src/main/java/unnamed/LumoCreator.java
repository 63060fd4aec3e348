/*
 * Parcelable creator that rebuilds a Lumo from a single JSON string in the parcel; if that string
 * doesn't parse, the trace is logged and null is returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.lumo.Lumo;

import org.json.JSONException;
import org.json.JSONObject;

public final class LumoCreator implements Parcelable.Creator<Lumo> {
    public LumoCreator() {
    }

    public Lumo createFromParcel(Parcel parcel) {
        Lumo lumo = null;
        try {
            JSONObject json = new JSONObject(parcel.readString());
            lumo = new Lumo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lumo;
    }

    public Lumo[] newArray(int i) {
        return new Lumo[i];
    }

}
