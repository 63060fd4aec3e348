/*
 * Orders VideoInfo objects by duration, with the longest first.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

final class DurationDescComparator implements Comparator
{
  @Override
  public int compare(Object o1, Object o2)
  {
    return compareDuration((VideoInfo)o1, (VideoInfo)o2);
  }

  /**
   * Explicit comparisons avoid overflow from long subtraction. Durations 30 and 90 return 1, so 90
   * comes first; equal durations return 0.
   */
  public int compareDuration(VideoInfo paramVideoInfo1, VideoInfo paramVideoInfo2)
  {
      if (paramVideoInfo1.duration < paramVideoInfo2.duration)
          return 1;

    if (paramVideoInfo1.duration > paramVideoInfo2.duration)
      return -1;
    else
      return 0;
  }
}
