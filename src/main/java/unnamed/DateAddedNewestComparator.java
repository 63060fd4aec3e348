/*
 * Sorts VideoInfo objects so that the most recent dateAdded comes first.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

final class DateAddedNewestComparator implements Comparator
{
  @Override
  public int compare(Object o1, Object o2) {
    return compareDateAddedNewest((VideoInfo)o1, (VideoInfo)o2);
    }

    /**
     * An older first argument returns 1. For example, 100 against 250 puts 250 ahead. Equal
     * timestamps return 0.
     */
    public int compareDateAddedNewest(VideoInfo videoInfo1, VideoInfo videoInfo2) {
    if (videoInfo1.dateAdded < videoInfo2.dateAdded)
        return 1;

    if (videoInfo1.dateAdded > videoInfo2.dateAdded)
        return -1;

    return 0;
  }
}
