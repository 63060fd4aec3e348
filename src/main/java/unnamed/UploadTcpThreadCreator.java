/*
 * Parcelable creator for UploadTcpThread: each record is one JSON string read from the parcel,
 * which UploadTcpThread.fromJSON turns back into a thread. newArray returns an array with every
 * slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.thread.UploadTcpThread;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadTcpThreadCreator implements Parcelable.Creator {

    public final UploadTcpThread createFromParcel(Parcel parcel) {
        return parseThread(parcel);
    }

    public final UploadTcpThread parseThread(Parcel parcel) {
        UploadTcpThread tcpThread;
        try {
            tcpThread = UploadTcpThread.fromJSON(
                    new JSONObject(parcel.readString()));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields a null element instead of an exception.
            tcpThread = null;
        }
        return tcpThread;
    }

    public final UploadTcpThread[] newArray(int length) {
        return newThreadArray(length);
    }

    public final UploadTcpThread[] newThreadArray(int length) {
        return new UploadTcpThread[length];
    }
}
