/*
 * Describes one file in an upload batch, with its paths, notification settings, group key and
 * progress counters, and converts it to and from a JSONObject. toJson and fromJson use the same
 * snake_case keys. equals and toString leave out id and pendingAction.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadItem{
    public String app;
    public String filePath;
    public String targetPath;
    public boolean showNotification;
    public String key;
    public String pendingAction;
    public long time;
    public long size;
    public int progress;
    public int count;
    public int id;
    public String name;
    
    /**
     * A JSONException from put is printed and the object built so far is returned, so the caller
     * always gets a non-null JSONObject, though later keys may be missing.
     */
    public JSONObject toJson(){
    	JSONObject jobject = new JSONObject();
    	JSONException e ;
    	try{
    		jobject.put("app",app);
    		jobject.put("file_path",filePath);
    		jobject.put("target_path",targetPath);
    		jobject.put("show_noti",showNotification);
    		jobject.put("noti_pending_itent_action",pendingAction);
    		jobject.put("key",key);
    		jobject.put("name",name);
    		jobject.put("time",time);
    		jobject.put("size",size);
    		jobject.put("progress",progress);
    		jobject.put("count",count);
    		jobject.put("id",id);
    	}catch(JSONException jsonexception){
    		e = jsonexception;
    		e.printStackTrace();
    	}
    	return jobject;
    }
    
    /**
     * A null argument yields an item with only the constructor defaults. Otherwise each field is
     * assigned even when its key is absent: numbers become 0 and show_noti false, so JSON without
     * count gives count 0 rather than the constructor's 1. Strings pass through
     * StringUtils.normalizeNull.
     */
    public static UploadItem fromJson(JSONObject jobject){
    	UploadItem upoladitem1 = new UploadItem();
    	if(jobject != null){
    		upoladitem1.app = StringUtils.normalizeNull(jobject.optString("app"));
    		upoladitem1.filePath = StringUtils.normalizeNull(jobject.optString("file_path"));
    		upoladitem1.targetPath = StringUtils.normalizeNull(jobject.optString("target_path"));
    		upoladitem1.showNotification = jobject.optBoolean("show_noti",false);
    		upoladitem1.pendingAction = StringUtils.normalizeNull(jobject.optString("noti_pending_itent_action"));
    		upoladitem1.key = StringUtils.normalizeNull(jobject.optString("key"));
    		upoladitem1.name = StringUtils.normalizeNull(jobject.optString("name"));
    		upoladitem1.time = jobject.optLong("time");
    		upoladitem1.size = jobject.optLong("size");
    		upoladitem1.progress = jobject.optInt("progress");
    		upoladitem1.count = jobject.optInt("count");
    		upoladitem1.id = jobject.optInt("id");
    	}
    	return upoladitem1;
    }
    
    /**
     * Joins ten fields with semicolons in a fixed order, with no trailing separator; a null string
     * appears as the text null.
     */
    public String toString(){
    	StringBuilder builder = new StringBuilder();
		builder.append(app).append(";");
		builder.append(filePath).append(";");
		builder.append(targetPath).append(";");
		builder.append(showNotification).append(";");
		builder.append(key).append(";");
		builder.append(name).append(";");
		builder.append(size).append(";");
		builder.append(time).append(";");
		builder.append(progress).append(";");
		builder.append(count);
		return builder.toString();
    }
    
    /**
     * Calls equals on the argument's app, filePath, targetPath, key and name, so those must be
     * non-null on the argument or a NullPointerException is thrown.
     */
    public boolean equals(Object obj){
    	UploadItem uploaditem;
		if(obj != null){
			if(((obj instanceof UploadItem))){uploaditem = (UploadItem)obj;
			if(uploaditem.app.equals(app) 
					&& uploaditem.filePath.equals(filePath) 
					&& uploaditem.targetPath.equals(targetPath) 
					&& uploaditem.showNotification == showNotification
					&& uploaditem.key.equals(key)
					&& uploaditem.name.equals(name)
					&& uploaditem.size == size
					&& uploaditem.time == time
					&& uploaditem.progress == progress
					&& uploaditem.count == count)
				return true;
		}
		}
		return false;
    }
    
    /**
     * count starts at 1, id at -1 and targetPath as an empty string rather than null, while the
     * other strings stay null.
     */
    public UploadItem(){
    	targetPath = "";
    	showNotification = false;
    	pendingAction = null;
    	progress = 0;
    	count = 1;
    	id = -1;
    }
    
    
}
