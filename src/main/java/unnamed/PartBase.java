package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * One part of a multipart/form-data body: its boundary line, headers, data and closing CRLF.
 */
public abstract class PartBase {
	protected static final byte CRLF_BYTES[] = EncodingUtils.getAsciiBytes("\r\n");
	protected static final byte QUOTE_BYTES[] = EncodingUtils.getAsciiBytes("\"");
	protected static final byte EXTRA_BYTES[] = EncodingUtils.getAsciiBytes("--");
	protected static final byte CONTENT_DISPOSITION_BYTES[] = EncodingUtils.getAsciiBytes("Content-Disposition: form-data; name=");
	protected static final byte CONTENT_TYPE_BYTES[] = EncodingUtils.getAsciiBytes("Content-Type: ");
	protected static final byte CHARSET_BYTES[] = EncodingUtils.getAsciiBytes("; charset=");
	protected static final byte CONTENT_TRANSFER_ENCODING_BYTES[] = EncodingUtils.getAsciiBytes("Content-Transfer-Encoding: ");

	/** The boundary the entity writing this part uses. */
	private byte boundary[];

	public abstract String getName();

	public abstract String getContentType();

	public abstract String getCharset();

	public abstract String getTransferEncoding();

	/** Writes the part's data. */
	protected abstract void sendData(OutputStream out) throws IOException;

	/** Returns the length of the data sendData writes. */
	protected abstract long getLength();

	void setBoundary(byte boundary[]) {
		this.boundary = boundary;
	}

	/**
	 * Writes the Content-Disposition header with the quoted name; subclasses append to it.
	 */
	protected void sendHeader(OutputStream out) throws IOException {
		out.write(CONTENT_DISPOSITION_BYTES);
		out.write(QUOTE_BYTES);
		out.write(EncodingUtils.getAsciiBytes(getName()));
		out.write(QUOTE_BYTES);
	}

	/**
	 * Writes everything before the data: the boundary line, the disposition, content type and
	 * transfer encoding headers, and the blank line.
	 */
	private void sendStart(OutputStream out) throws IOException {
		out.write(EXTRA_BYTES);
		out.write(boundary);
		out.write(CRLF_BYTES);
		sendHeader(out);
		String contentType = getContentType();
		if (contentType != null) {
			out.write(CRLF_BYTES);
			out.write(CONTENT_TYPE_BYTES);
			out.write(EncodingUtils.getAsciiBytes(contentType));
			String charset = getCharset();
			if (charset != null) {
				out.write(CHARSET_BYTES);
				out.write(EncodingUtils.getAsciiBytes(charset));
			}
		}
		String transferEncoding = getTransferEncoding();
		if (transferEncoding != null) {
			out.write(CRLF_BYTES);
			out.write(CONTENT_TRANSFER_ENCODING_BYTES);
			out.write(EncodingUtils.getAsciiBytes(transferEncoding));
		}
		out.write(CRLF_BYTES);
		out.write(CRLF_BYTES);
	}

	/** Writes the whole part. */
	public void send(OutputStream out) throws IOException {
		sendStart(out);
		sendData(out);
		out.write(CRLF_BYTES);
	}

	/** Returns the number of bytes send writes. */
	public long length() throws IOException {
		ByteArrayOutputStream overhead = new ByteArrayOutputStream();
		sendStart(overhead);
		return overhead.size() + getLength() + CRLF_BYTES.length;
	}

	/**
	 * Writes the parts separated by the boundary, then the closing boundary line.
	 */
	public static void sendParts(OutputStream out, PartBase parts[], byte boundary[]) throws IOException {
		for (PartBase part : parts) {
			part.setBoundary(boundary);
			part.send(out);
		}
		out.write(EXTRA_BYTES);
		out.write(boundary);
		out.write(EXTRA_BYTES);
		out.write(CRLF_BYTES);
	}

	/** Returns the number of bytes sendParts writes. */
	public static long getLengthOfParts(PartBase parts[], byte boundary[]) throws IOException {
		long total = 0;
		for (PartBase part : parts) {
			part.setBoundary(boundary);
			total += part.length();
		}
		return total + EXTRA_BYTES.length * 2 + boundary.length + CRLF_BYTES.length;
	}
}
