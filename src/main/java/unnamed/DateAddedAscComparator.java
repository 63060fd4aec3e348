/*
 * Orders VideoInfo objects by dateAdded, with the oldest first.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

final class DateAddedAscComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    return compareDateAdded((VideoInfo)o1, (VideoInfo)o2);
  }

  /**
   * Explicit comparisons keep the long timestamps from overflowing an int. A dateAdded of 100
   * against 250 returns -1, so 100 sorts first; equal values return 0.
   */
  public int compareDateAdded(VideoInfo paramVideoInfo1, VideoInfo paramVideoInfo2) {
      if (paramVideoInfo1.dateAdded < paramVideoInfo2.dateAdded)
          return -1;

      if (paramVideoInfo1.dateAdded > paramVideoInfo2.dateAdded)
          return 1;

      return 0;
  }
}
