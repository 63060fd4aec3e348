/*
 * Orders VideoCategory objects by totalSize with the largest first. The raw compare casts both
 * arguments to VideoCategory.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;

import java.util.Comparator;

class CategorySizeDescAltComparator
  implements Comparator
{
    final VideoScanner owner;

  CategorySizeDescAltComparator(VideoScanner paramVideoScanner)
  {
      this.owner = paramVideoScanner;
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    return compareCategorySize((VideoCategory)o1, (VideoCategory)o2);
  }

  /**
   * Uses explicit tests instead of subtraction, so long sizes can never overflow an int result.
   * Sizes 500 and 200 return -1, which puts 500 first.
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
