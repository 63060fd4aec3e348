package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

public class FilePart2 extends Part2 {

	private static final byte filenameHeader[];
	private PartSource source;

	static {
		filenameHeader = EncodingUtils.getAsciiBytes("; filename=");
	}

   /**
    * FilePart Constructor.
    *
    * @param name the name for this part
    * @param partSource the source for this part
    * @param contentType the content type for this part, if <code>null</code>
    * application/octet-stream is used
    * @param charset the charset encoding for this part, if <code>null</code>
    * ISO-8859-1 is used
    */
   public FilePart2(String name, PartSource partSource, String contentType, String charset){

       super(name,
           contentType == null ? "application/octet-stream" : contentType, 
           charset == null ? "ISO-8859-1" : charset, 
           "binary");
       
       if (partSource == null) {
           throw new IllegalArgumentException();
       }
       this.source = partSource;
   }
	
	public FilePart2(String name, String fileName, File file) {
		this(name, new FilePartSource(fileName, file), null, null);
	}

	@Override
	protected void sendHeader(OutputStream os) {
		try {
			super.sendHeader(os);
			String fileName = this.source.getFileName();
			if(fileName != null) {
				os.write(filenameHeader);
				os.write(QUOTE_BYTES);
				os.write(EncodingUtils.getAsciiBytes(fileName));
				os.write(QUOTE_BYTES);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
   /**
    * Writes the data to the given OutputStream.
    * @param out the OutputStream to write to
    * @throws IOException if there is a write error
    */
   @Override
   protected void sendData(OutputStream out) throws IOException {
       if (getLength() == 0) {
           // this file contains no data, so there is nothing to send.
           return;
       }
       byte[] tmp = new byte[4096];
       InputStream instream = source.openStream();

       try {
           int len;
           while ((len = instream.read(tmp)) >= 0) {
               out.write(tmp, 0, len);
           }
       } finally {
           // we're done with the stream, close it
           instream.close();
       }
   }

	/**
	 * Return the length of the data.
	 * @see PartBase#getLength()
	 * @return The length of the file.
	 */
	@Override
	protected long getLength(){
		return source.getLength();
	}
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
