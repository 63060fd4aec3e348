/*
 * Handles the JSON reply to a screenshot request. A nonzero or unreadable err shows the
 * cannot-load tip. Otherwise data.image is turned into a URL on the Lumo's API and loaded into the
 * photo view, and ScreenShotImageListener then handles the dialog and tip. A missing image name or
 * no Lumo shows the capture-fail view instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.qihoo.wifi.activity.ScreenShotActivity;
import com.qihoo.wifi.lumo.Lumo;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenShotResponseListener implements Response.Listener<JSONObject> {
    final ScreenShotActivity activity;

    public ScreenShotResponseListener(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        handleScreenShotResponse(jSONObject);
    }

    public void handleScreenShotResponse(JSONObject jSONObject) {
        // A null reply is ignored and the capture dialog stays open.
        if (jSONObject != null) {
            int i;
            try {
                i = jSONObject.getInt("err");
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing or unreadable err is treated as error code -1, so it takes the failure
                // branch.
                i = -1;
            }
            if (i != 0) {
                ScreenShotActivity.getTipView(activity).setVisibility(View.VISIBLE);
                ScreenShotActivity.getTipView(activity).setText("无法加载电脑屏幕");
                // The dismiss is skipped while the activity is finishing. Both paths return
                // without looking at data.
                if (!activity.isFinishing()) {
                    ScreenShotActivity.getCaptureDialog(activity).dismiss();
                    return;
                }
                return;
            } else if (jSONObject.has("data")) {
                try {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    if (jSONObject2 != null && jSONObject2.has("image")) {
                        // Starts at null so that a failed getString falls into the fail-view
                        // branch below.
                        String str = null;
                        try {
                            str = jSONObject2.getString("image");
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
                        // Both a missing image name and a missing Lumo lead to the fail view and
                        // close the dialog.
                        if (TextUtils.isEmpty(str) || lumo == null) {
                            activity.findViewById(R.id.capture_photo_view).setVisibility(View.GONE);
                            activity.findViewById(R.id.capture_fail).setVisibility(View.VISIBLE);
                            if (!activity.isFinishing()) {
                                ScreenShotActivity.getCaptureDialog(activity).dismiss();
                                return;
                            }
                            return;
                        }
                        // The fail view is hidden first so a success after an earlier failure
                        // shows only the photo.
                        activity.findViewById(R.id.capture_fail).setVisibility(View.GONE);
                        activity.findViewById(R.id.capture_photo_view).setVisibility(View.VISIBLE);
                        // 加时间戳避免取到缓存的旧截图
                        String str2 = lumo.api() + "/pc/" + UrlUtil.encodeUrl(str) + "?ts=" + System.currentTimeMillis();
                        // Loading runs asynchronously. The capture dialog is closed by
                        // ScreenShotImageListener when the load ends, not here.
                        ImageLoaderHelper.getInstance().display(ScreenShotActivity.getPhotoView(activity), str2, new ScreenShotImageListener(this));
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }
}
