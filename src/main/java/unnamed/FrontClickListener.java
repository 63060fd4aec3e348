package unnamed;

/**
 * Told by a SwipeListView when the front view of a row is tapped (not swiped).
 */
public interface FrontClickListener {
	void onClickFrontView(int position);
}
