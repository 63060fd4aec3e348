/*
 * Request payload that serializes a command number, a client user-agent string and optional data
 * into a JSON object and serves it as a byte stream. create builds the user-agent from
 * ClientInfoHeader for the given context and target. When a ByteFilter is set, openStream
 * transforms the bytes with it, and BaseJsonRequest runs the response through the same filter's
 * inverse.
 */
package unnamed;

import android.content.Context;

import com.qihoo.wifi.lumo.Lumo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestBody implements Payload {
    private int command;
    private String userAgent;
    private Object data;
    private ByteFilter encryptor;

    public static JsonRequestBody create(Context context, Lumo target, int command) {
        return create(context, target, command, null);
    }

    public static JsonRequestBody create(Context context, Lumo target, int command, Object data) {
        ClientInfoHeader header = ClientInfoHeader.create(context, target);
        String userAgent = header.toString();
        return new JsonRequestBody(command, userAgent, data);
    }

    private JsonRequestBody(int command, String userAgent, Object data) {
        this.command = command;
        this.userAgent = userAgent;
        this.data = data;
    }

  @Override public ByteFilter getFilter() {
    return encryptor;
  }

  @Override public void setFilter(ByteFilter filter) {
    this.encryptor = filter;
  }

  /**
   * Builds a new stream on every call, so setFilter must come before the stream is opened to take
   * effect; a JSONException makes it return null.
   */
  @Override public InputStream openStream() {
        byte[] bytes;
        ByteArrayInputStream is = null;
        JSONObject json = new JSONObject();
        try {
            json.put("cm", command);
            json.put("ua", userAgent);
            if(data != null) {
                json.put("dt", data);
            }
            // getBytes uses the platform default charset.
            bytes = json.toString().getBytes();
            if(encryptor != null) {
                bytes = encryptor.transform(bytes);
            }
            is = new ByteArrayInputStream(bytes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return is;
    }
}
