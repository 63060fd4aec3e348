package unnamed;

/**
 * Told by SwipeListView.dismiss which row has been swiped away.
 */
public interface TaskResultCallback {
    void onResult(int position);
}
