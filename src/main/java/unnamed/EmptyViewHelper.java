package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills a list's empty view: its first ImageView gets the icon, its first and second TextViews
 * the title and the text.
 */
public class EmptyViewHelper {

	/** Sets the icon, title and text of the empty view. */
	public static void bind(View emptyView, int iconRes, String title, String text) {
		if (!(emptyView instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) emptyView;
		int texts = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ImageView) {
				((ImageView) child).setImageResource(iconRes);
			} else if (child instanceof TextView) {
				((TextView) child).setText(texts++ == 0 ? title : text);
			}
		}
	}

	/** bind with the title and text given as string resources. */
	public static void bindRes(View emptyView, int iconRes, int titleRes, int textRes) {
		bind(emptyView, iconRes, emptyView.getContext().getString(titleRes), emptyView.getContext().getString(textRes));
	}

	/** Shows or hides the empty view. */
	public static void setVisibility(View emptyView, int visibility) {
		emptyView.setVisibility(visibility);
	}
}
