/*
 * Holds a part's name, content type, charset and transfer encoding, which PartBase subclasses read
 * through the getters.
 */
package unnamed;

public abstract class Part2 extends PartBase {

	private String name, contentType, charset, transferEncoding;

    public Part2(String name, String contentType, String charset, String transferEncoding) {
        
        // The name is the only required field; the other fields may be null.
        if (name == null) {
            throw new IllegalArgumentException();
        }
        this.name = name;
        this.contentType = contentType;
        this.charset = charset;
        this.transferEncoding = transferEncoding;
    }

	@Override
	public String getName() {
		return name;
	}
	@Override
	public String getContentType(){
		return contentType;
	}
	@Override
	public String getCharset(){
		return charset;
	}
	@Override
	public String getTransferEncoding(){
		return transferEncoding;
	}
}
