package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.model.DownloadItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemCreator implements Parcelable.Creator{

		@Override
		public Object createFromParcel(Parcel parcel){
			DownloadItem downloaditem;
			downloaditem = parseItem(parcel);
			return downloaditem;
		}
		
		@Override
		public Object[] newArray(int size){
			return createArray(size);
		}
		
		public DownloadItem parseItem(Parcel parcel){
			DownloadItem downloaditem;
			String s;
			JSONObject jobject;
			downloaditem = null;
			s = parcel.readString();
			// Malformed JSON is logged and yields a null element instead of an exception.
			try{
			jobject = new JSONObject(s);
			downloaditem = DownloadItem.fromJSON(jobject);
			}catch (JSONException jsonexception){
				jsonexception.printStackTrace();
			};
			return downloaditem;
		}
		
		public DownloadItem[] createArray(int size){
			return new DownloadItem[size];
		}
	}
