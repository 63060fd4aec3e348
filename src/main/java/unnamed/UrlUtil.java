/*
 * URL-encodes with spaces written as %20 rather than +, and decodes; both use the deprecated
 * default-charset methods.
 */
package unnamed;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtil {

    public static String encodeUrl(String url) {
        return URLEncoder.encode(url).replaceAll("\\+", "%20");
    }

    public static String decodeUrl(String s) {
        return URLDecoder.decode(s);
    }
}
