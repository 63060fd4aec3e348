/*
 * Orders VideoInfo objects by dateAdded, with the newest first.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

final class DateAddedDescComparator implements Comparator
{
    @Override
  public int compare(Object o1, Object o2) {
    return compareDateAdded((VideoInfo)o1, (VideoInfo)o2);
  }

    /**
     * The comparison is reversed: 100 against 250 returns 1, so 250 sorts first. Explicit tests
     * avoid overflow from subtracting long values.
     */
    public int compareDateAdded(VideoInfo paramVideoInfo1, VideoInfo paramVideoInfo2) {
      if (paramVideoInfo1.dateAdded < paramVideoInfo2.dateAdded)
          return 1;

      if (paramVideoInfo1.dateAdded > paramVideoInfo2.dateAdded)
          return -1;

      return 0;
  }
}
