/*
 * Progress callback with empty defaults, so subclasses override only the events they need.
 */
package unnamed;

public abstract class SimpleProgressListener {

    public void onReset() {
    }

    public void onProgress(int curPos, int total) {
    }

    // by default the extra data is ignored
    public void onProgressWithData(int curPos, int total, Object data) {
        onProgress(curPos, total);
    }

    public void onScroll(int curPos, int total) {
    }

    public void onSwipe(int targetPos, int total) {
    }

	public void onRange(int startPos, int endPos, int total) {
	}
}
