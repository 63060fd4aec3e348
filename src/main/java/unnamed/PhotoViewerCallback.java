/*
 * Receives viewer events: show or hide overlay controls, and load failures.
 */
package unnamed;

public interface PhotoViewerCallback
{
    public abstract void showUi();

    public abstract void hideUi();

    public abstract void onLoadFailed();
}
