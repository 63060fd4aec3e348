/*
 * A multipart body over the given parts that also keeps the caller's int array.
 */
package unnamed;

final class ProgressMultipartEntity extends MultipartEntity2 {
    final int[] progress;

    ProgressMultipartEntity(PartBase[] parts, int[] progress) {
        super(parts);
        this.progress = progress;
    }
}
