/*
 * Holds a single icon view. The public constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;

public class ImageHolder {
	public ImageView icon;

	private ImageHolder() {
		super();
	}

	
    public ImageHolder(Object factory) {
        this();
    }
}
