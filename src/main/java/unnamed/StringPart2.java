package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

public class StringPart2 extends Part2 {
	private byte cachedBytes[];
	private String content;

    /**
     * StringPart Constructor.
     * @param name The name of the part
     * @param value the string to post
     * @param charset the charset to be used to encode the string, if <code>null</code>
     * US-ASCII is used
     */
	public StringPart2(String name, String value, String charset) {
        super(name, 
        		"text/plain",
                charset == null ? "US-ASCII" : charset,
                "8bit");
        if (value == null) {
            throw new IllegalArgumentException();
        }
        if (value.indexOf(0) != -1){
           // NUL characters are not allowed in the value
           throw new IllegalArgumentException();
        }
        this.content = value;
    }
	
    private byte[] getContentBytes() {
        if (cachedBytes == null) {
            cachedBytes = EncodingUtils.getBytes(content, getCharset());
        }
        return cachedBytes;
    }
    
	@Override
	protected void sendData(OutputStream out) throws IOException {
		out.write(getContentBytes());
	}

	@Override
	protected long getLength() {
		return (long) getContentBytes().length;
	}
}
