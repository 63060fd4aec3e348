package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The "items" of a game recommendation reply, each as a GameInfo.
 */
public class ResponseList {
    public List<GameInfo> items = new ArrayList<GameInfo>();

    public ResponseList(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            items.add(new GameInfo(array.getJSONObject(i)));
        }
    }
}
