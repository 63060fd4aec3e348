package unnamed;

import org.json.JSONObject;

/**
 * Receives each touch message on the touch event thread; json is never null.
 */
public interface TouchCallback {
	void onMessage(JSONObject json);
}
