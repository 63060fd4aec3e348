/*
 * Orders video records by source name with a Chinese-locale collator, placing records that lack a
 * source after those that have one; ties, including two empty sources, fall back to duration with
 * the longer video first.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按来源排序，来源相同按照视频时长降序排列
 */
final class SourceDurationComparator implements Comparator{
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareVideos((VideoInfo)arg0, (VideoInfo)arg1);
	}
	
	public int compareVideos(VideoInfo v1, VideoInfo v2){
		int result = 0;
		
		if(!TextUtils.isEmpty(v1.source) && !TextUtils.isEmpty(v2.source)){
			Collator ca = Collator.getInstance(Locale.CHINESE);
			result = ca.compare(v1.source, v2.source);
			if(result != 0){
				return result;
			}
		}else if(TextUtils.isEmpty(v1.source) && !TextUtils.isEmpty(v2.source)){
			return 1;
		}else if(!TextUtils.isEmpty(v1.source) && TextUtils.isEmpty(v2.source)){
			return -1;
		}else if(TextUtils.isEmpty(v1.source) && TextUtils.isEmpty(v2.source)){
		}
		// Reached when collation ties or both sources are empty; the signs are reversed so longer
		// videos come first, e.g. 5000 against 3000 gives -1.
		if (v1.duration < v2.duration){
			result = 1;
		}else if (v1.duration > v2.duration){
			result = -1;
		}else{
			result = 0;
		}
		
		return result;
	}
}
