/*
 * Builds a semicolon-separated client description once, at construction, and returns it from
 * toString. The fields are the platform, app version code, SDK level, URL-encoded device name,
 * Wi-Fi IP, the port from LumoEndpoint, DeviceIdentifier.instance and the encoded token, each
 * followed by ';'. The token is XORed with the MD5 hex of a 13-digit millisecond timestamp,
 * Base64-encoded, and sent with that timestamp appended. lastTimestamp is shared by all instances,
 * so two headers built in the same millisecond get different timestamps.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.wifi.lumo.Lumo;

import java.net.URLEncoder;

public class ClientInfoHeader {
    private static volatile long lastTimestamp;
    private String header;

    static {
        lastTimestamp = 0;
    }

    public static ClientInfoHeader create(Context context, Lumo lumo) {
        return new ClientInfoHeader(context, lumo);
    }

    private ClientInfoHeader(Context context, Lumo lumo) {
        super();
        this.header = this.buildHeader(context, lumo);
    }

    @Override
    public String toString() {
        return this.header;
    }

    protected String buildHeader(Context context, Lumo lumo) {
        StringBuilder builder = new StringBuilder();
        builder.append("android").append(';');
        builder.append(AppVersion.getVersionCode(context)).append(';').append(Build.VERSION.SDK_INT).append(';');
        // URLEncoder writes spaces as '+', so they are turned into %20; a name "My Phone" becomes
        // "My%20Phone".
        builder.append(URLEncoder.encode(this.getDeviceName(context)).replaceAll("\\+", "%20")).append(';');
        builder.append(WifiUtils2.getIpAddress2(context)).append(';');
        builder.append(String.valueOf(LumoEndpoint.resolvePort(lumo))).append(';');
        builder.append(DeviceIdentifier.instance).append(';');
        String token = LumoEndpoint.resolveToken(context, lumo);
        // With no token the field is left empty, but its ';' is still appended, so the number of
        // fields stays the same.
        if(!TextUtils.isEmpty(token)) {
            builder.append(this.encrypt(token));
        }

        builder.append(';');
        return builder.toString();
    }

    protected String getDeviceName(Context context) {
        // A name saved under device_name wins; otherwise the hardware model is used.
        return PrefsUtil.getString2(context, "device_name", Build.MODEL);
    }

    protected String encrypt(String s) {
        if(TextUtils.isEmpty(s)) {
            return "";
        }

        long now = System.currentTimeMillis();
        // Bumping by one when the clock has not moved since the last call keeps consecutive
        // timestamps, and so the keys built from them, different.
        if(now == lastTimestamp) {
            now += 1;
        }

        String timeStr = String.valueOf(now);
        lastTimestamp = now;
        // the timestamp is padded or cut to exactly 13 digits
        if (timeStr.length() < 13) {
            // For example, a 12-digit value gets one leading zero.
            int length = 13 - timeStr.length();
            StringBuilder sb = new StringBuilder();
            for (int i = length; i > 0; i--) {
                sb.append('0');
            }
            sb.append(timeStr);
            timeStr = sb.toString();
        } else if (timeStr.length() > 13) {
            timeStr = timeStr.substring(0, 13);
        }

        String md5 = Md5Utils.md5Hex(timeStr);
        byte[] temp = s.getBytes();
        // The key is the 32-character hex text of the MD5, so the XOR pairs byte i of the token
        // with character byte i of that text.
        byte[] key = md5.getBytes();
        for (int i = 0; i < temp.length; i++) {
            temp[i] = (byte) (temp[i] ^ key[i]);
        }
        // The timestamp follows the Base64 text in plain form, and the same MD5 key can be
        // computed from it.
        return new String(Base64Encoder.encode(temp)) + timeStr;
    }
}
