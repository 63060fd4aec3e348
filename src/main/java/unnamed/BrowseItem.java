/*
 * Value holder for a browse row's label and icon resource, tied to its popup.
 */
package unnamed;

import com.qihoo.wifi.view.BrowsePopup;

public class BrowseItem {

	String label;
	
	int iconRes;
	
	final BrowsePopup popup;
	
	public BrowseItem(BrowsePopup browsePopup, String label, int iconRes) {
		this.popup = browsePopup;
		this.label = label;
		this.iconRes = iconRes;
	}
}
