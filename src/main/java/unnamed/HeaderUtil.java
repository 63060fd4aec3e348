package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;

/**
 * The header of the old Lumo pages: a title and a left button. The style's low bit (0x5001,
 * 0x5003) shows the left (menu) button; without it (0x5002) the button is hidden.
 */
public class HeaderUtil {

	/** Sets the header title found under root and shows or hides its left button by style. */
	public static void init(View root, String title, int style) {
		View titleView = root.findViewById(R.id.headerTitle);
		if (titleView instanceof TextView) {
			((TextView) titleView).setText(title);
		}
		View left = root.findViewById(R.id.headerLeftBtn);
		if (left != null) {
			left.setVisibility((style & 1) != 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** Sets the title of the activity's header, style as in init. */
	public static void setTitle(Activity activity, String title, int style) {
		init(activity.getWindow().getDecorView(), title, style);
	}

	/** Shows the header's right text button with the text and the click listener. */
	public static void setRightText(Activity activity, String text, View.OnClickListener listener) {
		TextView view = (TextView) activity.findViewById(R.id.headerRightText);
		view.setText(text);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(listener);
	}

	/** Shows the header's right icon button with the image and the click listener. */
	public static void setRightIcon(Activity activity, int resId, View.OnClickListener listener) {
		ImageView view = (ImageView) activity.findViewById(R.id.headerRightIcon);
		view.setImageResource(resId);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(listener);
	}
}
