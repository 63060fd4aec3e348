/*
 * Receives the pc_shake reply, turns its data object into LumoData by type, and passes it to
 * TransferPresenter.handleLumoData. A bad reply finishes the transfer view instead. The try block
 * also covers handleLumoData, so an exception thrown while saving ends the view here too.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.qihoo.wifi.lumo.LumoData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载lumo数据, 成功回调
 */
class LumoDataResponseListener implements Response.Listener {

    final TransferPresenter presenter;

    LumoDataResponseListener(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object p1) {
        // The reply is cast to JSONObject outside the try below, so a non-object reply is not
        // caught by parseLumoData.
        parseLumoData((JSONObject) p1);
    }

    /**
     * Only err 0 is handled. Other values, and any exception, end the transfer view.
     */
    public void parseLumoData(JSONObject response) {  // 解析Lumo数据
        try {
            // getInt throws when err is missing or not a number, and the catch below then finishes
            // the view.
            if (response.getInt("err") == 0) {  // 未发生错误
                Log.d(presenter.tag, "getLumo Data onResponse dataJson = " + response.toString());
                JSONObject data = response.getJSONObject("data");  // data对象
                LumoData lumoData = toLumoData(data);
                // Saving and downloading run inside this try, so any exception they throw also
                // reaches the catch and finishes the view.
                presenter.handleLumoData(lumoData);
            } else {
                presenter.view.onTransferFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.onTransferFinished();
        }
    }

    /**
     * The pc_shake reply's "data" as LumoData: type file/url/folder/text/desktop/unknown, with dt
     * read as that type's JSON or text; null for another type.
     */
    static LumoData toLumoData(JSONObject data) throws JSONException {
        // getString throws when type is missing, which ends in parseLumoData's catch.
        String type = data.getString("type");  // 类型
        String dt = null;
        // Without a dt key, dt stays null and is passed as is to the content built for text,
        // folder and unknown types.
        if (data.has("dt")) {  // 若有dt内容
            dt = data.getString("dt");
        }
        LumoData lumoData = null;
        if ("file".equals(type)) {  // 若为file类型
            JSONArray jsonArray = new JSONArray(dt);
            ArrayList<LumoContent> array = new ArrayList<>();  // 文件列表
            for (int i = 0; i < jsonArray.length(); i++) {  // 遍历所有文件
                JSONObject object = jsonArray.getJSONObject(i);  // 单个文件
                // Missing keys fall back to the opt defaults: an empty string for path and thumb,
                // 0 for size and false for folder.
                FileContent fileContent = new FileContent(object.optString("path"), object.optLong("size"), object.optString("thumb"), object.optBoolean("folder"));
                LumoContent lumoContent = new LumoContent(fileContent);
                array.add(lumoContent);  // 文件列表添加文件内容
            }
            // The first LumoData argument is always the empty string here; the second is the type
            // that handleLumoData reads back through the description's mime type.
            lumoData = new LumoData("", "file", array);

        } else if ("url".equals(type)) {  // 若为url
            JSONObject jsonObject = new JSONObject(dt);  // url对象
            UrlContent urlContent = new UrlContent(jsonObject.optString("url"), jsonObject.optString("title"), jsonObject.optString("summary"));
            LumoContent lumoContent = new LumoContent(urlContent);
            lumoData = new LumoData("", "url", lumoContent);

        } else if ("folder".equals(type)) {  // 若为folder
            FolderContent folder = new FolderContent(dt);  // 文件夹内容
            LumoContent lumoContent = new LumoContent(folder);
            lumoData = new LumoData("", "folder", lumoContent);

        } else if ("text".equals(type)) {  // 若为text复制文本
            LumoContent lumoContent = new LumoContent(dt);
            lumoData = new LumoData("", "text", lumoContent);
        } else if ("desktop".equals(type)) {  // 若为desktop，按folder处理
            FolderContent folder = new FolderContent(dt);
            LumoContent lumoContent = new LumoContent(folder);
            lumoData = new LumoData("", "folder", lumoContent);
        } else if ("unknown".equals(type)) {  // 若为unknown 未知类型
            String extension = null;
            String summary = null;
            // The image and thumb values are read only when image exists; if image is present,
            // thumb must also be present, or getString throws.
            if (data.has("image")) {
                extension = data.getString("image");
                summary = data.getString("thumb");
            }
            LumoOther other = new LumoOther(dt, extension, summary);
            LumoContent lumoContent = new LumoContent(other);
            lumoData = new LumoData("", "unknown", lumoContent);
        }
        // For any other type the result is null, and handleLumoData's first call on it throws, so
        // parseLumoData's catch finishes the view.
        return lumoData;
    }
}
