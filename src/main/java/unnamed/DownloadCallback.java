/*
 * Callbacks for rejected download requests; NotRunningFilter calls onDuplicate for a URL that
 * already has a call.
 */
package unnamed;

public interface DownloadCallback {

    void onDuplicate();

    void onDuplicateUrl(String url);
}
