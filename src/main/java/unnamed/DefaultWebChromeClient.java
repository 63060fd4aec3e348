/*
 * WebChromeClient that passes progress and JavaScript prompts to the default handling and ignores
 * page titles.
 */
package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 默认的WebChromeClient
 */
public class DefaultWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Empty body, so received titles trigger nothing.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

}
