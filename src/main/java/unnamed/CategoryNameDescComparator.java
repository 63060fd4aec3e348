/*
 * Orders VideoCategory objects by name in reverse String order, so "b" sorts before "a". The raw
 * compare casts both arguments to VideoCategory before comparing.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;

import java.util.Comparator;

final class CategoryNameDescComparator implements Comparator
{
  @Override
  public int compare(Object arg0, Object arg1)
  {
    return compareCategoryName((VideoCategory)arg0, (VideoCategory)arg1);
  }

  public int compareCategoryName(VideoCategory paramVideoCategory1, VideoCategory paramVideoCategory2)
  {
    return paramVideoCategory2.name.compareTo(paramVideoCategory1.name);
  }
}
