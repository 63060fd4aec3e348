/*
 * Routes a JSON message to a handler by its integer cm field. The codes 1010, 1013, 1014, 1015 and
 * 1016 each map to one handler class, which is created on first use and cached in a SparseArray.
 * Both the HTTP response listeners and the UDP server use this dispatcher, each passing its own
 * callback through to the handler.
 */
package unnamed;

import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher {
    private static MessageDispatcher instance;
    private SparseArray handlers = new SparseArray();

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public void dispatch(JSONObject msg, RemoteListener callback) throws JSONException {
        // A missing or non-integer cm throws JSONException to the caller; an unknown cm finds no
        // handler and the message is dropped.
        MessageHandler handler = getHandler(msg.getInt("cm"));
        if (handler != null) {
            handler.handle(msg, callback);
        }
    }

    private MessageHandler getHandler(int category) {
        MessageHandler handler = (MessageHandler) handlers.get(category);
        // Unknown codes are stored as null, so each later message with that code runs
        // createHandler again and is dropped again.
        if (handler == null) {
            handler = createHandler(category);
            handlers.put(category, handler);
        }
        return handler;
    }

    private MessageHandler createHandler(int category) {
        MessageHandler handler = null;
        switch (category) {
            case 1010:
                handler = new AuthMessageHandler();
                break;
            case 1013:
                handler = new TokenResponseHandler();
                break;
            case 1014:
                handler = new RemoteActionHandler();
                break;
            case 1015:
                handler = new FileReceivedHandler();
                break;
            case 1016:
                handler = new TextMessageHandler();
                break;
            default:
                break;
        }
        return handler;
    }
}
