/*
 * Describes one downloadable file: its URL, metadata and size, plus a local file path and a copy
 * state.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.wifi.speed.detect.SpeedConfig;

import java.io.File;

public class DownloadInfo {
	public String url = "";
	public String packageName = "";
	public String versionName = "";
	public String md5 = "";
	public String iconUrl = "";
	public String title = "";
	String filePath = "";//传入外部的文件地址
	public String fileName = "";
	public long fileSize = 0L;
	SpeedConfig.CopyState copyState = SpeedConfig.CopyState.NONE;
	
	/**
	 * filePath is cleared only when the file exists; if the file is missing, the path stays set.
	 */
	public void deleteCacheFile(){
		if(!TextUtils.isEmpty(this.filePath)){
			File file = new File(this.filePath);
			if(file != null && file.exists()){
				file.delete();
				this.filePath = "";
			}
		}
	}
}
