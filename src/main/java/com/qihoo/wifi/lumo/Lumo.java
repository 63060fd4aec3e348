/*
 * Holds one device descriptor parsed from JSON: identity (mid, name, token), address (host, port,
 * api, tcpPort), per-domain feature maps, account info and flags. The constructor reads the
 * required top-level keys and then optional entries from a nested dt object. writeToParcel
 * flattens a subset of these fields back into a single JSON string, and the object is also
 * Serializable.
 */
package com.qihoo.wifi.lumo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LumoCreator;
import unnamed.IntParamMap;
import unnamed.AccountInfo;
import unnamed.ParsedEntry;

public class Lumo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = Lumo.class.getSimpleName();

    /**
     * Keys shared by the constructor and writeToParcel for the top-level fields.
     */
    public static final String MID = "mid";
    public static final String NAME = "name";
    public static final String TOKEN = "token";
    public static final String HOST = "host";
    public static final String PORT = "port";

    private String mid;
    private String name;
    private String token;
    private String host;
    private int port;
    private String api;
    private int tcpPort;

    private IntParamMap wifiVersion;
    private IntParamMap pcVersion;
    private IntParamMap otherVersion;

    private AccountInfo wifi;
    private boolean isRemoteControllable;
    private String version;
    private int type;

    /**
     * Any JSONException, for example a missing host, port or dt, ends parsing at that point.
     * Fields assigned before it keep their values, and the rest stay null, 0 or false. A null
     * lumoInfo is not caught.
     */
    public Lumo(JSONObject lumoInfo) {
        try {
            // When a ua string is present, it supplies mid, name and token through ParsedEntry in
            // place of the separate keys.
            if (lumoInfo.has("ua")) {
                ParsedEntry entry = ParsedEntry.parse(lumoInfo.getString("ua"));
                this.mid = entry.getIcon();
                this.name = entry.getUrl();
                this.token = entry.getExtra();
            } else {
                this.mid = lumoInfo.getString(MID);
                this.name = lumoInfo.getString(NAME);
                this.token = lumoInfo.getString(TOKEN);
            }

            this.host = lumoInfo.getString(HOST);
            this.port = lumoInfo.getInt(PORT);

            JSONObject dt = lumoInfo.getJSONObject("dt");
            if (dt.has("api")) {
                api = dt.getString("api");
                // host is the part of api between the 7-character scheme prefix and the last ':'
                int end = api.lastIndexOf(":");
                if (end >= 7) {
                    host = api.substring(7, end);
                }
            }
            if (dt.has("tcp_port")) {
                tcpPort = dt.getInt("tcp_port");
            }
            if (dt.has("features")) {
                JSONObject features = dt.getJSONObject("features");
                if (features.has("wifi")) {
                    // Each domain is parsed by its own IntParamMap factory. A domain missing from
                    // features leaves its map null, and features() then returns that null.
                    wifiVersion = IntParamMap.fromInfoJson(features
                            .getJSONObject("wifi"));
                }
                if (features.has("pc")) {
                    pcVersion = IntParamMap.fromClipJson(features
                            .getJSONObject("pc"));
                }
                if (features.has("other")) {
                    otherVersion = IntParamMap.fromResJson(features
                            .getJSONObject("other"));
                }
            }

            if (dt.has("wifi")) {
                wifi = AccountInfo.fromJson(dt.getJSONObject("wifi"));
            }
            if (dt.has("enable")) {
                // Only the value 1 counts as enabled; 0, 2 or any other number gives false.
                isRemoteControllable = dt.getInt("enable") == 1;
            }
            if (dt.has("lumo_ver")) {
                version = dt.getString("lumo_ver");
            }
            if (dt.has("type")) {
                type = dt.getInt("type");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String host() {
        return host;
    }

    public int port() {
        return port;
    }

    public int tcpPort() {
        return tcpPort;
    }

    public String mid() {
        return mid;
    }

    public String name() {
        return name;
    }

    public String token() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String version() {
        return version;
    }

    public boolean isRemoteControllable() {
        return isRemoteControllable;
    }

    public IntParamMap features(String domain) {
        // Matches domain exactly; unknown domains, including null, return null.
        if ("wifi".equals(domain)) {
            return wifiVersion;
        } else if ("pc".equals(domain)) {
            return pcVersion;
        } else if ("other".equals(domain)) {
            return otherVersion;
        }
        return null;
    }

    public AccountInfo wifi() {
        return wifi;
    }

    public String api() {
        return api;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object travels as one JSON string. version, type and the enable flag are not
        // written, and api appears both at top level and inside dt.
        JSONObject json = new JSONObject();
        try {
            json.put(MID, mid);
            json.put(NAME, name);
            json.put(TOKEN, token);
            json.put(HOST, host);
            json.put(PORT, port);
            json.put("api", api);
            JSONObject dt = new JSONObject();
            if (wifiVersion != null || pcVersion != null || otherVersion != null) {
                JSONObject features = new JSONObject();
                if (wifiVersion != null) {
                    features.put("wifi", wifiVersion.toJson());
                }
                if (pcVersion != null) {
                    features.put("pc", pcVersion.toJson());
                }
                if (otherVersion != null) {
                    features.put("other", otherVersion.toJson());
                }
                dt.put("features", features);
            }
            if (api != null) {
                dt.put("api", api);
            }
            dt.put("tcp_port", tcpPort);
            // dt is attached before wifi is added to it. org.json keeps the same object, so wifi
            // still ends up inside the string written below.
            json.put("dt", dt);
            if (wifi != null) {
                dt.put("wifi", wifi.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dest.writeString(json.toString());
    }

    public static final Creator CREATOR = new LumoCreator();

    public void clearFeature(String key) {
        // Removes key from whichever of the three feature maps exist.
        if (wifiVersion != null) {
            wifiVersion.clearKey(key);
        }

        if (pcVersion != null) {
            pcVersion.clearKey(key);
        }
        if (otherVersion != null) {
            otherVersion.clearKey(key);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces one "name : value" line per basic field, then appends each present feature
        // map's own text.
        sb.append('\n');
        sb.append(NAME).append(" : ").append(name).append('\n');
        sb.append(MID).append(" : ").append(mid).append('\n');
        sb.append(TOKEN).append(" : ").append(token).append('\n');
        sb.append("api").append(" : ").append(api).append('\n');
        sb.append(HOST).append(" : ").append(host).append('\n');
        sb.append(PORT).append(" : ").append(port).append('\n');

        if (wifiVersion != null) {
            sb.append(wifiVersion.toString());
        }

        if (pcVersion != null) {
            sb.append(pcVersion.toString());
        }

        if (otherVersion != null) {
            sb.append(otherVersion.toString());
        }
        return sb.toString();
    }

}
