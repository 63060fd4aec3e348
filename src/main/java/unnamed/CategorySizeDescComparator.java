/*
 * Sorts VideoCategory objects by totalSize in descending order. The raw compare casts each
 * argument to VideoCategory.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;

import java.util.Comparator;

class CategorySizeDescComparator
  implements Comparator
{
  final VideoScanner owner;

  CategorySizeDescComparator(VideoScanner paramVideoScanner)
  {
    this.owner = paramVideoScanner;
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    return compareCategorySize((VideoCategory)o1, (VideoCategory)o2);
  }

  /**
   * Comparing with less-than and greater-than avoids a long-to-int overflow. Sizes 200 and 500
   * return 1, so 500 comes ahead; equal sizes return 0.
   */
  public int compareCategorySize(VideoCategory paramVideoCategory1, VideoCategory paramVideoCategory2)
  {
      if (paramVideoCategory1.totalSize < paramVideoCategory2.totalSize)
          return 1;

      if (paramVideoCategory1.totalSize > paramVideoCategory2.totalSize)
          return -1;

    return 0;
  }
}
