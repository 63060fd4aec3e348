package unnamed;

import org.json.JSONObject;

/**
 * One recommended game: name, description, icon address and url (its download address, or the
 * package name when installed).
 */
public class GameInfo {
    public String name;
    public String description;
    public String iconUrl;
    public String url;

    public GameInfo(JSONObject item) {
        this.name = item.optString("name");
        this.description = item.optString("description");
        this.iconUrl = item.optString("icon");
        this.url = item.optString("url");
    }
}
