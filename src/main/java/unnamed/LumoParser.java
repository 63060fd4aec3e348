/*
 * Converts server JSON into model objects. parseClients flattens the "clients" and "blocks" arrays
 * of the "data" object into one TransferRecord list, and parseLumoInfo reads the "wifi" and "pc"
 * sections into a LumoInfo. Both read a key only when has() reports it and otherwise keep a fixed
 * default, so an absent key does not by itself raise an error.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.qihoo.wifi.lumo.LumoInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LumoParser {
	@SuppressLint("SimpleDateFormat")
	public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

	public static ArrayList<TransferRecord> parseClients(JSONObject json) {
		ArrayList<TransferRecord> trX= new ArrayList<TransferRecord>();
		// A null input, or one lacking "data", yields null rather than an empty list; a "data"
		// object with neither array yields an empty list.
		if(json==null)
			return null;
		JSONObject jsData=null;
		JSONArray array = null;
		try {
			if(json.has("data") ==false)
				return null;
			jsData=json.getJSONObject("data");
			if(jsData.has("clients")){
				array=jsData.getJSONArray("clients");

				if(array.length()>0)
				{
					// Walks from the last index down, so records appear in the reverse of the JSON
					// order, with all clients placed before all blocks.
					for(int xI=array.length()-1;xI>=0;xI--)
					{
						JSONObject jsRecord = array.getJSONObject(xI);
						String iconName=null,name=null,mac=null,ip=null;
						int isAdmin = 0;
						int uplimit=0,downLimit=0;
						long onlineTime=0;
						long down_rate=0,up_rate=0;
						if(jsRecord.has("name")){
							name = jsRecord.getString("name");
						}
						if(jsRecord.has("online_time")){
							String time = jsRecord.getString("online_time");
							try{
								// Converts colon-separated time to seconds by multiplying by 60
								// before each part: "01:02:03" gives (1*60+2)*60+3 = 3723. Any
								// part that fails to parse resets the whole value to 0.
								String[] times = time.split(":");
								onlineTime = 0;
								for(int xJ=0;xJ<times.length;xJ++)
								{
									onlineTime*=60;
									onlineTime += Long.valueOf(times[xJ]);
								}

							}catch(Exception ex)
							{
								onlineTime = 0;
							}
						}
						if(jsRecord.has("mac"))
						{
							mac = jsRecord.getString("mac");
						}
						if(jsRecord.has("ip"))
						{
							ip = jsRecord.getString("ip");
						}
						if(jsRecord.has("isadmin"))
						{
							isAdmin = jsRecord.getInt("isadmin");
						}
						if(jsRecord.has("icon")){
							iconName = jsRecord.getString("icon");
						}
						if(jsRecord.has("up_limit")){
							uplimit = jsRecord.getInt("up_limit");
						}
						if(jsRecord.has("down_limit")){
							downLimit = jsRecord.getInt("down_limit");
						}
						if(jsRecord.has("down_rate")){
							down_rate = jsRecord.getLong("down_rate");
						}
						if(jsRecord.has("up_rate")){
							up_rate = jsRecord.getLong("up_rate");
						}
						// Client entries pass false as the last argument; block entries below pass
						// true.
						trX.add(new TransferRecord(iconName, onlineTime, mac, ip, name, isAdmin ,downLimit ,uplimit, up_rate,down_rate,false));
					}
				}
				
			}
			if(jsData.has("blocks")){
				array=jsData.getJSONArray("blocks");

				if(array.length()>0)
				{
					for(int xI=array.length()-1;xI>=0;xI--)
					{
						JSONObject jsRecord = array.getJSONObject(xI);
						String iconName=null,name=null,mac=null,ip=null;
						if(jsRecord.has("name")){
							name = jsRecord.getString("name");
						}
						if(jsRecord.has("mac"))
						{
							mac = jsRecord.getString("mac");
						}
						if(jsRecord.has("ip"))
						{
							ip = jsRecord.getString("ip");
						}
						if(jsRecord.has("icon")){
							iconName = jsRecord.getString("icon");
						}
						// Blocked devices carry only name, mac, ip and icon; time, admin flag,
						// limits and rates are all zero.
						trX.add(new TransferRecord(iconName, 0, mac, ip, name, 0, 0, 0, 0, 0,true));
					}
				}
				
			}
		} catch (Exception ex) {
			// keep the records parsed so far
		}
		return trX;

	}
	public static LumoInfo parseLumoInfo(JSONObject json) {
		// Null input yields null; otherwise each missing section or key leaves its default, for
		// example visible stays true and password stays an empty string.
		if (json== null){
			return null;
		}
		JSONObject wifi=null;
		JSONObject pcOld = null;
		String ssid = null;
		String pc=null, status=null, price=null;
		int client = 0;
		long total = 0;
		int down=0;
		int up=0;
		String share_dir="";
		String desktop_dir = "";

		float expenses = 0.0f;
		String password = "";
		boolean visible = true;
		int auth_type = 0;
		if (json.has("wifi")) {
			wifi = json.optJSONObject("wifi");
			if (wifi.has("name")){
				ssid = wifi.optString("name");
			}
			if (wifi.has("status")) {
				status = wifi.optString("status");
			}
			// The same "expenses" value is read twice: here as raw text into price, and below as a
			// float rounded to one decimal.
			if (wifi.has("expenses")) {
				price = wifi.optString("expenses");
			}
			if (wifi.has("client")) {
				client = wifi.optInt("client");
			}
			if (wifi.has("traffic")) {
				JSONObject or = wifi.optJSONObject("traffic");
				// "traffic" holds the total as a long but down and up as ints.
				if(or.has("total")){
					total = or.optLong("total");	
				}
				if(or.has("down")){
					down = or.optInt("down");	
				}
				if(or.has("up")){
					up = or.optInt("up");	
				}
			}
			if (wifi.has("expenses")){
				double temp_expenses = wifi.optDouble("expenses");
				// Formats with US symbols so the decimal separator is a dot that Float.parseFloat
				// accepts; 3.46 formats as "3.5" and becomes 3.5f.
				DecimalFormat df = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
				String tt = df.format(temp_expenses);
				expenses = Float.parseFloat(tt);
			}
			if(wifi.has("visible")){
				visible = wifi.optBoolean("visible");
			}

			if(wifi.has("auth_type")){
				auth_type = wifi.optInt("auth_type");
			}

			if(wifi.has("password")){
				password = wifi.optString("password");
			}
		}
		if (json.has("pc")) {
			pcOld = json.optJSONObject("pc");
			if (pcOld.has("name")){
				pc = pcOld.optString("name");
			}
			if (pcOld.has("share_dir")){
				share_dir = pcOld.optString("share_dir");
			}
			if (pcOld.has("desktop_dir")){
				desktop_dir = pcOld.optString("desktop_dir");
			}
		}
		return new LumoInfo(ssid, pc, status, price, client, total, down, up, share_dir, desktop_dir, expenses,auth_type,password,visible);
	}

}
