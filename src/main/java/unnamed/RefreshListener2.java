package unnamed;

/**
 * Told by a RefreshListView when the user pulls to refresh or scrolls to the end for more.
 */
public interface RefreshListener2 {
    void onRefresh();

    void onLoadMore();
}
