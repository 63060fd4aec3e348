package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

/**
 * A multipart/form-data request body made of parts.
 */
public class MultipartEntity2 extends AbstractHttpEntity {
	private static final byte BOUNDARY_CHARS[] = EncodingUtils.getAsciiBytes("-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

	protected PartBase parts[];
	private byte boundary[];

	public MultipartEntity2(PartBase parts[]) {
		this.parts = parts;
	}

	/**
	 * Returns the boundary, made once from 30 to 40 random characters.
	 */
	protected byte[] toBytes() {
		if (boundary == null) {
			Random random = new Random();
			byte bytes[] = new byte[random.nextInt(11) + 30];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)];
			}
			boundary = bytes;
		}
		return boundary;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		PartBase.sendParts(out, parts, toBytes());
	}

	/** Returns "multipart/form-data; boundary=" and the boundary. */
	@Override
	public Header getContentType() {
		return new BasicHeader(HTTP.CONTENT_TYPE, "multipart/form-data; boundary=" + EncodingUtils.getAsciiString(toBytes()));
	}

	@Override
	public long getContentLength() {
		try {
			return PartBase.getLengthOfParts(parts, toBytes());
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public InputStream getContent() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
