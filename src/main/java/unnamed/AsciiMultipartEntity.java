/*
 * Builds the request body by taking the parent entity's bytes, reading them back as ASCII, and
 * prefixing "--".
 */
package unnamed;

import org.apache.http.util.EncodingUtils;

final class AsciiMultipartEntity extends MultipartEntity2 {
	AsciiMultipartEntity(PartBase[] parts) {
		super(parts);
	}

	@Override
	protected byte[] toBytes() {
		return EncodingUtils.getAsciiBytes("--" + EncodingUtils.getAsciiString(super.toBytes()));
	}
}
