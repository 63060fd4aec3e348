package unnamed;

import android.webkit.WebViewClient;

/**
 * Base of the WebViewClients that decide where a URL is opened.
 */
public class UrlHandlerBase extends WebViewClient {
}
