/*
 * Orders video records by their duration field, shorter first, so sorting with it gives ascending
 * length; equal durations compare as zero.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

/**
 * 视频长度比较器（升序）
 */
final class DurationComparator implements Comparator{
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByDuration((VideoInfo)arg0, (VideoInfo)arg1);
	}
	public int compareByDuration(VideoInfo v1, VideoInfo v2){
		if (v1.duration < v2.duration){
			return -1;
		}else if (v1.duration > v2.duration){
			return 1;
		}else{
			return 0;
		}
	}
}
