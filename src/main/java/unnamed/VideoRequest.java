/*
 * Carries a scan id to VideoScanThread and brings the item list back in result.
 */
package unnamed;

import java.util.List;

public class VideoRequest {
   // immutable
   public final long requestId;
   // result
   public List result;

   public VideoRequest(long requestId) {
      this.requestId = requestId;
   }
}
