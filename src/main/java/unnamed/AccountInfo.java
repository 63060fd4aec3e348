/*
 * Holds an account's expenses, traffic total, name, client and auth type, filled from a server
 * JSON object by fromJson and written back by toJson. Parsing reads the keys one after another
 * inside one try block. A JSONException logs its trace and returns the instance with whatever
 * fields were set before the failure, and absent optional keys leave their fields at 0.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {

    private float expenses;
    private long traffic;
    private String name;
    private int client;
    private int authType;

    public static AccountInfo fromJson(JSONObject json) {
       return parseJson(json);
    }

    private static AccountInfo parseJson(JSONObject json) {
        AccountInfo instance = new AccountInfo();
        try {
            if(json.has("expenses")) {
                double expenses = json.getDouble("expenses");
                // Rounds to one decimal through a Locale.US pattern so the text uses '.' and
                // Float.parseFloat can read it; for example 12.34 formats as "12.3" and is stored
                // as 12.3f.
                DecimalFormat df = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                String userExpenses = df.format(expenses);
                instance.expenses = Float.parseFloat(userExpenses);
            }
            if(json.has("traffic")) {
                JSONObject temp = json.getJSONObject("traffic");
                instance.traffic = temp.getLong("total");
            }
            if(json.has("client")) {
                instance.client = json.getInt("client");
            }
            // name is the one required key: getString throws when it is missing, which also skips
            // the auth_type read below.
            instance.name = json.getString("name");
            if(json.has("auth_type")) {
                instance.authType = json.getInt("auth_type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("expenses", expenses);
            // traffic is written flat under "total", not inside a "traffic" object as parseJson
            // reads it.
            json.put("total", traffic);
            json.put("name", name);
            json.put("client", client);
            json.put("auth_type", authType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public int getAuthType() {
        return authType;
    }
}
