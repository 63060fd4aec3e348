package unnamed;

import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;

final class ProgressMultipartEntity extends MultipartEntity {
    /**
     * Array shared with the caller; this class only keeps the reference.
     */
    final int[] progress;

    ProgressMultipartEntity(Part[] parts, int[] progress) {
        super(parts);
        this.progress = progress;
    }
}
