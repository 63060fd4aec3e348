package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.qihoo.wifi.activity.TransparentActivity;

import org.json.JSONObject;

/**
 * pc_screencut.mo answered: shows the captured image (GET /pc/&lt;path&gt;?ts=, uncached) and tags
 * the card with its PC path so a tap can download it.
 */
public class ScreenshotCallback implements Response.Listener {
    final TransparentActivity activity;
    final ImageView imageView;
    final View card;
    final String time;

    public ScreenshotCallback(TransparentActivity activity, ImageView imageView, View card, String time) {
        this.activity = activity;
        this.imageView = imageView;
        this.card = card;
        this.time = time;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject reply = (JSONObject) response;
        if (reply.optInt("err", -1) != 0 || reply.optJSONObject("data") == null) {
            Logger.logWarning(TransparentActivity.getTag(), "screen capture refused: " + reply);
            return;
        }
        String image = reply.optJSONObject("data").optString("image");
        String url = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(image) + "?ts=" + time;
        ImageLoaderHelper.getInstance().displayUncached(imageView, url);
        card.setTag(image);
    }
}
