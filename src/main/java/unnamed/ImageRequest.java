/*
 * Carries one image query to a worker thread and back: fixed parameters go in, and the item list
 * comes back in result.
 */
package unnamed;

import java.util.List;

public class ImageRequest {
   // immutable
   public final long requestId;
   public final int mediaType;
   public final long bucketId;
   // limit, offset
   public final int limit;
   public final int offset;

   // result
   public List result;

   public ImageRequest(long requestId, int mediaType, long bucketId) {
      // Defaults to limit -1 and offset 0, which BucketImageThread treats as no paging.
      this(requestId, mediaType, bucketId, -1, 0);
   }

   public ImageRequest(long requestId, int mediaType, long bucketId, int limit, int offset) {
      this.requestId = requestId;
      this.mediaType = mediaType;
      this.bucketId = bucketId;
      this.limit = limit;
      this.offset = offset;
   }
}
