package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One tab of the main screen's bottom bar: its title, the normal, selected and selected-overlay
 * (pressed) icons, and the text colors when normal and selected.
 */
public class TabModel {
	private final String title;
	private final Drawable normalIcon;
	private final Drawable selectedIcon;
	private final Drawable selectedOverlayIcon;
	private final int normalColor;
	private final int selectedColor;

	public TabModel(String title, Drawable normalIcon, Drawable selectedIcon, Drawable selectedOverlayIcon,
			int normalColor, int selectedColor) {
		this.title = title;
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
		this.selectedOverlayIcon = selectedOverlayIcon;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getNormalIcon() {
		return normalIcon;
	}

	public Drawable getSelectedIcon() {
		return selectedIcon;
	}

	public Drawable getSelectedOverlayIcon() {
		return selectedOverlayIcon;
	}

	public int getNormalColor() {
		return normalColor;
	}

	public int getSelectedColor() {
		return selectedColor;
	}
}
